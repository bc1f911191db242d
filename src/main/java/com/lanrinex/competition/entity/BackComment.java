/*
 * Public string fields describe the created comment, with its content and attachments in body and
 * the author in sender.
 */
package com.lanrinex.competition.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 添加评论返回
 */
public class BackComment implements Serializable {
    public String title;
    public String updatedtime;
    public String createdtime;
    public String shareurl;
    public String id;
    public String boardid;
    public String gameid;
    public String resid;
    public String areaid;
    public String currencyunitid;
    public String currency;
    public String ip;
    public CommentBody body;
    public Sender sender;

    /**
     * Non-static inner class, so each Sender instance belongs to an enclosing BackComment;
     * EventComment reuses this type and CommentBody.
     */
    public class Sender implements Serializable {
        public String atype;
        public String nickname;
        public String avatar;
        public String accountid;
        public String level;
        public String v;

        Sender() {}
    }

    public class CommentBody implements Serializable {
        public String content;
        public List<String> attachment;

        CommentBody() {}
    }
}
