// Stand-in for the NetEase IM SDK (not served): the kinds of conversation.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P, Team, SUPER_TEAM
}
