// Stand-in for the NetEase IM SDK (not served): one row of the recent-conversation list.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface RecentContact {
    /** Account (P2P) or team id (Team). */
    String getContactId();

    SessionTypeEnum getSessionType();

    /** Text of the last message, "" when none was sent. */
    String getContent();

    /** Time of the last activity, ms. */
    long getTime();

    int getUnreadCount();
}
