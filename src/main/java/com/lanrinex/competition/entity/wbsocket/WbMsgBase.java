package com.lanrinex.competition.entity.wbsocket;

/**
 * WebSocket 消息外壳：命令与数据
 */
public class WbMsgBase<T> {
    /**
     * Command name, which tells the receiver how to read data.
     */
    private String cmd;
    private T data;

    public String getCmd() {
        return cmd;
    }

    public T getData() {
        return data;
    }
}
