/*
 * Defines the event marking a message as read. The caller chooses the filter code, and the payload
 * is a URL string.
 */
package com.lanrinex.competition.event.wbs;

import com.lanrinex.competition.event.BaseEvent;

/**
 * <pre>
 *     desc  : 消息已读事件
 * </pre>
 */
public class InfoReadEvent extends BaseEvent<String> {
    public InfoReadEvent(int eventCode, String eventArgs) {
        super(eventCode, eventArgs);
    }

    /**
     * The filter code is not fixed here, so receivers must agree with senders on which code they
     * listen for.
     */
    public static InfoReadEvent actionByRead(int eventFilter, String url) {
        return new InfoReadEvent(eventFilter, url);
    }
}
