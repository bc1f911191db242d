package com.lanrinex.competition.core;

import android.text.TextUtils;

/**
 * Wbs消息类别
 */
public enum WbsMsgType {

    /**
     * 艾特我的
     */
    AT_ME_MSG("@我的", 10001, "atmemsg"),
    /**
     * 评论
     */
    COMMENT_MSG("评论", 10002, "commentmsg"),
    /**
     * 赞和收藏
     */
    COLLECT_MSG("赞和收藏", 10003, "collectmsg"),
    /**
     * 系统通知
     */
    SYSTEM_MSG("系统通知", 10004, "systemmsg");

    public final String alias;
    public final int Code;
    public final String cmd;

    WbsMsgType(String alias, int code, String cmd) {
        this.alias = alias;
        this.Code = code;
        this.cmd = cmd;
    }

    /**
     * 查询消息类型所对应的编码
     *
     * @param cmdDesc 消息类型描述
     * @return 对应编码，未找到时为-1
     */
    public static int queryMsgTypeCode(String cmdDesc) {
        if (TextUtils.isEmpty(cmdDesc)) return -1;
        int typeCode = -1;
        for (WbsMsgType msgType : WbsMsgType.values()) {
            if (TextUtils.equals(msgType.cmd, cmdDesc)) {
                typeCode = msgType.Code;
                break;
            }
        }
        return typeCode;
    }
}
