/*
 * Holds one page of community posts, the watcher summary and the game follow flag. Every field is
 * plain data read through getters. Only content, the two counts and post_follow have setters, so
 * only those four can be changed on an item already held in the list.
 */
package com.lanrinex.competition.entity.community;

import com.lanrinex.competition.widget.emoji.richtext.UserModel;

import java.util.List;

/**
 * client/HomePostList 的结果：帖子列表、今日围观（news）与是否已关注该游戏
 */
public class CommunityListEntity {
    /**
     * Stays null if the reply omits it, so callers check before iterating.
     */
    private List<ListBean> list;
    private NewsBean news;
    /**
     * Defaults to false when the reply has no such key.
     */
    private boolean game_follow;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public NewsBean getNews() {
        return news;
    }

    public boolean isGame_follow() {
        return game_follow;
    }

    /**
     * 一条帖子。flag、is_top 为 "1" 时分别是精华、置顶；计数都是数字文本
     */
    public static class ListBean {
        private String id;
        private String accountid;
        private String title;
        private String content;
        private String avatar;
        private String nickname;
        private String createdtime;
        /**
         * flag and is_top are text, so they are compared with "1" as strings, not as numbers.
         */
        private String flag;
        private String is_top;
        private String share;
        /**
         * Counts arrive as text, e.g. "12"; to change one, parse it, adjust it and write the text
         * back through the setter.
         */
        private String countcomments;
        private String countlikes;
        /**
         * Unlike the counts, this is a real boolean, with a setter for changing it on an item
         * already held.
         */
        private boolean post_follow;
        private List<String> attachment;
        /**
         * Mentioned users as UserModel objects, kept beside content.
         */
        private List<UserModel> at_json;

        public String getId() {
            return id;
        }

        public String getAccountid() {
            return accountid;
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

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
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

        public String getShare() {
            return share;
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

    /**
     * 今日围观人数与部分围观者头像
     */
    public static class NewsBean {
        /**
         * The watcher count as text, not a number.
         */
        private String count;
        /**
         * Only some watchers' avatars are sent, so the size of this list need not match count.
         */
        private List<String> user_avatar;

        public String getCount() {
            return count;
        }

        public List<String> getUser_avatar() {
            return user_avatar;
        }
    }
}
