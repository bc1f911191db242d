/*
 * Parsed WebSocket push: cmd names the kind of push, and data carries sender and receiver ids, the
 * text, and the related post and comment ids, all as strings.
 */
package com.lanrinex.competition.entity.wbsocket;

import java.io.Serializable;

/**
 * WebSocket 推送：{"cmd": "atmemsg|commentmsg|collectmsg|systemmsg", "data": {...}}
 */
public class WebSocketEntity {
    private String cmd;
    private DataBean data;

    public String getCmd() {
        return cmd;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * 推送数据体，字段同 net.socket.convert.PushData：发送者、接收者、内容、帖子与评论 id
     */
    public static class DataBean implements Serializable {
        private String sent_id;
        private String dest_id;
        private String content;
        private String post_id;
        private String comment_id;

        public String getSent_id() {
            return sent_id;
        }

        public String getDest_id() {
            return dest_id;
        }

        public String getContent() {
            return content;
        }

        public String getPost_id() {
            return post_id;
        }

        public String getComment_id() {
            return comment_id;
        }

        /**
         * 公告滚动条显示的文字
         */
        @Override
        public String toString() {
            // Never returns null: a missing content yields an empty string, so the text shown is
            // blank and not "null".
            return content == null ? "" : content;
        }
    }
}
