/*
 * Defines the event asking for the unread-message state to refresh. The filter code is chosen by
 * the caller, and the payload is a URL string.
 */
package com.lanrinex.competition.event.wbs;

import com.lanrinex.competition.event.BaseEvent;

/**
 * <pre>
 *     desc  : 消息未读刷新事件
 * </pre>
 */
public class InfoUnreadEvent extends BaseEvent<String> {
    public InfoUnreadEvent(int eventCode, String eventArgs) {
        super(eventCode, eventArgs);
    }

    public static InfoUnreadEvent actionToRefreshInfoUnread(int eventFilter, String url) {
        return new InfoUnreadEvent(eventFilter, url);
    }
}
