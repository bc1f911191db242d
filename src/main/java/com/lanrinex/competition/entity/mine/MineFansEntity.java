/*
 * Wraps the fans page under a fans key. FansBean pairs a total with the page list, and each
 * ListBean describes one user and that user's relation to me. RelationEntity reuses the same
 * FansBean shape.
 */
package com.lanrinex.competition.entity.mine;

import java.util.List;

/**
 * yunxin/friendlist（type=2）的粉丝列表；FansBean 也是 yunxin/TeamAddList 的结果
 */
public class MineFansEntity {
    private FansBean fans;

    public FansBean getFans() {
        return fans;
    }

    public static class FansBean {
        /**
         * total is the server's number, held apart from list, so it need not equal list.size().
         */
        private int total;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        /**
         * relation：与我的关系，"1"、"3" 为已关注；in_team：是否已在群里，0 为不在
         */
        public static class ListBean {
            private String accountid;
            private String accid;
            private String nickname;
            private String avatar;
            /**
             * Text, so "1" and "3" are compared as strings; the setter lets a row change its
             * relation in place.
             */
            private String relation;
            private int in_team;

            public String getAccountid() {
                return accountid;
            }

            public String getAccid() {
                return accid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getRelation() {
                return relation;
            }

            public void setRelation(String relation) {
                this.relation = relation;
            }

            public int getIn_team() {
                return in_team;
            }
        }
    }
}
