/*
 * An empty utility class with no fields or methods.
 */
package com.lanrinex.competition.util;

public class TimeUtils {
}
