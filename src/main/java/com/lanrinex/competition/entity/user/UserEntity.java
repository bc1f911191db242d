/*
 * Holds the logged-in user in two roles: the greenDAO-backed row that UserEntityDao writes from
 * the getters and reads back through the no-arg constructor and setters, and the object filled
 * from login, registration and profile JSON. Only the twelve non-transient fields reach the table.
 * Profile data in the @Transient fields is never stored, so a user loaded through the DAO has
 * fans, focus, relation and posts all null. PostsBean is a nested record for one post, mostly
 * read-only, with setters only for content, the two counts and the follow flag.
 */
package com.lanrinex.competition.entity.user;

import com.lanrinex.competition.entity.mine.RelationActionEntity;
import com.lanrinex.competition.widget.emoji.richtext.UserModel;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.util.List;

/**
 * 登录用户：既是本地表 USER_ENTITY 的唯一一行（greenDAO），也是登录、注册与 client/UserProfile 返回的 JSON。
 * accid、token 为云信账号；onesign 为会话签名（WebSocket 与 H5 页面使用）；ws_url 为 WebSocket 主机。
 * fans、focus、relation、posts 只在个人主页数据里出现，不入库。
 */
@Entity
public class UserEntity {
    /**
     * Null until the row is inserted; the DAO leaves a null id unbound so SQLite assigns the next
     * rowid, then copies that rowid back here.
     */
    @Id(autoincrement = true)
    private Long id;
    private String accountid;
    private String accid;
    private String token;
    private String nickname;
    private String name;
    private String avatar;
    private String gender;
    private String introduction;
    private String onesign;
    private String phone;
    private String ws_url;

    /**
     * Transient fields get no column and are never bound or read by the DAO; fans, focus and
     * relation have no setter, so only a parser that writes fields directly can fill them.
     */
    @Transient
    private String fans;
    @Transient
    private String focus;
    @Transient
    private RelationActionEntity relation;
    @Transient
    private List<PostsBean> posts;

    /**
     * Argument order follows the column order of USER_ENTITY, id first and ws_url last; the DAO
     * itself does not use this constructor but builds entities empty and fills them through
     * setters.
     */
    public UserEntity(Long id, String accountid, String accid, String token, String nickname, String name,
                      String avatar, String gender, String introduction, String onesign, String phone, String ws_url) {
        this.id = id;
        this.accountid = accountid;
        this.accid = accid;
        this.token = token;
        this.nickname = nickname;
        this.name = name;
        this.avatar = avatar;
        this.gender = gender;
        this.introduction = introduction;
        this.onesign = onesign;
        this.phone = phone;
        this.ws_url = ws_url;
    }

    /**
     * Used by the DAO's readEntity, which creates the object first and then sets every stored
     * column.
     */
    public UserEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getOnesign() {
        return onesign;
    }

    public void setOnesign(String onesign) {
        this.onesign = onesign;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWs_url() {
        return ws_url;
    }

    public void setWs_url(String ws_url) {
        this.ws_url = ws_url;
    }

    public String getFans() {
        return fans;
    }

    public String getFocus() {
        return focus;
    }

    public RelationActionEntity getRelation() {
        return relation;
    }

    public List<PostsBean> getPosts() {
        return posts;
    }

    /**
     * The only setter among the transient fields, so posts is the one profile value that code can
     * replace after parsing.
     */
    public void setPosts(List<PostsBean> posts) {
        this.posts = posts;
    }

    @Override
    public String toString() {
        // Leaves out token, onesign and the transient profile fields, so the text carries none of
        // them.
        return "UserEntity{id=" + id + ", accountid='" + accountid + "', accid='" + accid + "', nickname='" + nickname
                + "', name='" + name + "', avatar='" + avatar + "', gender='" + gender + "', introduction='"
                + introduction + "', phone='" + phone + "', ws_url='" + ws_url + "'}";
    }

    /**
     * 个人主页里的一条帖子。flag、is_top 为 "1" 时分别是精华、置顶；计数都是数字文本
     */
    public static class PostsBean {
        /**
         * Ids, times and counts are kept as the text received; a screen that changes a count
         * writes the new value back as text through setCountcomments or setCountlikes.
         */
        private String id;
        private String title;
        private String content;
        private String createdtime;
        private String flag;
        private String is_top;
        private String countcomments;
        private String countlikes;
        /**
         * A real boolean, unlike flag and is_top, which are compared as the text "1".
         */
        private boolean post_follow;
        private List<String> attachment;
        private List<UserModel> at_json;

        public String getId() {
            return id;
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

        public String getCreatedtime() {
            return createdtime;
        }

        public String getFlag() {
            return flag;
        }

        public String getIs_top() {
            return is_top;
        }

        public String getCountcomments() {
            return countcomments;
        }

        public void setCountcomments(String countcomments) {
            this.countcomments = countcomments;
        }

        public String getCountlikes() {
            return countlikes;
        }

        public void setCountlikes(String countlikes) {
            this.countlikes = countlikes;
        }

        public boolean isPost_follow() {
            return post_follow;
        }

        public void setPost_follow(boolean post_follow) {
            this.post_follow = post_follow;
        }

        public List<String> getAttachment() {
            return attachment;
        }

        public List<UserModel> getAt_json() {
            return at_json;
        }
    }
}
