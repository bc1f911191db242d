/*
 * Single-method hook that maps a received data string to the text used in its place.
 */
package com.lanrinex.competition.net.socket;

public interface WebSocketInterceptor {

  String intercept(String data);
}
