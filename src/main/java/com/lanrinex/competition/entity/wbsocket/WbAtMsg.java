/*
 * Carries one message between two parties: the sender's id, the other party's id and the text
 * content, each a string stored through its own accessor.
 */
package com.lanrinex.competition.entity.wbsocket;

public class WbAtMsg {
    /**
     * 我的ID
     */
    private String sent_id;

    /**
     * 对方ID
     */
    private String dest_id;

    /**
     * 消息内容
     */
    private String content;

    public String getSent_id() {
        return sent_id;
    }

    public void setSent_id(String sent_id) {
        this.sent_id = sent_id;
    }

    public String getDest_id() {
        return dest_id;
    }

    public void setDest_id(String dest_id) {
        this.dest_id = dest_id;
    }

    public String getContent() {
        return content;
    }

    /**
     * No null or length check is made, so any string, including null, is stored as given.
     */
    public void setContent(String content) {
        this.content = content;
    }
}
