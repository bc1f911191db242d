/*
 * Payload of a system WebSocket message, holding only its text.
 */
package com.lanrinex.competition.entity.wbsocket;

/**
 * 系统消息
 */
public class WbSystem {
    private String content;

    public String getContent() {
        return content;
    }
}
