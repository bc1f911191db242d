/*
 * One page of the user's collected items, with posts and news mixed in the same ListBean; type
 * decides which fields matter. Only the list and each item's content can be replaced after
 * parsing.
 */
package com.lanrinex.competition.entity.mine;

import com.lanrinex.competition.widget.emoji.richtext.UserModel;

import java.util.List;

/**
 * client/getcollects 的结果：我的收藏
 */
public class MineCollectEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * type："1" 帖子、"2" 资讯；obj_id 为所收藏对象的 id；title 是 HTML；purl 为资讯配图
     */
    public static class ListBean {
        /**
         * Compare type as text, "1" or "2", not as integers.
         */
        private String type;
        private String obj_id;
        /**
         * HTML text, so it has to be rendered or stripped before plain display.
         */
        private String title;
        private String content;
        private String avatar;
        private String nickname;
        private String author;
        private String purl;
        /**
         * attachment and at_json stay null when the reply leaves them out.
         */
        private List<String> attachment;
        private List<UserModel> at_json;

        public String getType() {
            return type;
        }

        public String getObj_id() {
            return obj_id;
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

        public String getAuthor() {
            return author;
        }

        public String getPurl() {
            return purl;
        }

        public List<String> getAttachment() {
            return attachment;
        }

        public List<UserModel> getAt_json() {
            return at_json;
        }
    }
}
