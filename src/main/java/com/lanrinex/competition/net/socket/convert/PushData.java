/*
 * Carries one pushed message: sender, receiver, content, post id and comment id, all public
 * strings set by a single constructor.
 */
package com.lanrinex.competition.net.socket.convert;

import java.io.Serializable;

/**
 * @Description socket 标准推送数据体
 */
public class PushData implements Serializable {

    public String post_id;

    public String dest_id;

    public String sent_id;

    public String content;

    public String comment_id;

    /**
     * Argument order differs from field order: senderID fills sent_id and acceptID fills dest_id.
     */
    public PushData(String senderID, String acceptID, String commentContent, String postId, String commentId){
        this.sent_id = senderID;
        this.dest_id = acceptID;
        this.content = commentContent;
        this.post_id = postId;
        this.comment_id = commentId;
    }
}
