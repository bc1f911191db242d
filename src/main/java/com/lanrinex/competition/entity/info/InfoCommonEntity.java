/*
 * One message row of any kind; type and act tell which presentation applies. Nearly every field is
 * read-only. content and comment have setters, and atByComment is set locally rather than by the
 * reply.
 */
package com.lanrinex.competition.entity.info;

import com.lanrinex.competition.widget.emoji.richtext.UserModel;

import java.util.List;

/**
 * client/getmessages 的一条消息（@我、评论、赞与收藏、通知）。
 * type 为对象种类："post" 帖子、"news" 资讯、"game" 赛事；act 为 "countlikes" 点赞或 "collect" 收藏。
 */
public class InfoCommonEntity {
    private String id;
    private String gid;
    private String type;
    private String act;
    private String title;
    private String content;
    private String comment;
    private String avatar;
    private String nickname;
    private String createdtime;
    /**
     * update_time is kept apart from createdtime, and both are text.
     */
    private String update_time;
    /**
     * A single string here, unlike the attachment lists of the post entities.
     */
    private String attachment;
    /**
     * Separate mention lists, one for the comment text and one for the post text.
     */
    private List<UserModel> comment_at_json;
    private List<UserModel> post_at_json;
    /**
     * 本地标记：服务端是否带了评论内容
     */
    private transient boolean atByComment;

    public String getId() {
        return id;
    }

    public String getGid() {
        return gid;
    }

    public String getType() {
        return type;
    }

    public String getAct() {
        return act;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCreatedtime() {
        return createdtime;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getAttachment() {
        return attachment;
    }

    public List<UserModel> getComment_at_json() {
        return comment_at_json;
    }

    public List<UserModel> getPost_at_json() {
        return post_at_json;
    }

    public boolean isAtByComment() {
        return atByComment;
    }

    public void setAtByComment(boolean atByComment) {
        this.atByComment = atByComment;
    }
}
