/*
 * Same layout as the fans list: FocusBean holds a total and a page of ListBean users, and
 * RelationEntity reuses FocusBean.
 */
package com.lanrinex.competition.entity.mine;

import java.io.Serializable;
import java.util.List;

/**
 * yunxin/friendlist（type=1）的关注列表。ListBean 作为 @ 选人的结果放进 Bundle，故可序列化
 */
public class MineFocusEntity {
    private FocusBean focus;

    public FocusBean getFocus() {
        return focus;
    }

    public static class FocusBean {
        private int total;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Only ListBean is Serializable; FocusBean and MineFocusEntity are not, so only single
         * users can go into a Bundle.
         */
        public static class ListBean implements Serializable {
            private String accountid;
            private String nickname;
            private String avatar;
            private String relation;

            public String getAccountid() {
                return accountid;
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

            /**
             * setRelation lets a row change its relation without a reload.
             */
            public void setRelation(String relation) {
                this.relation = relation;
            }

            @Override
            public String toString() {
                // Prints accountid, nickname and relation, but not avatar.
                return "ListBean{accountid='" + accountid + "', nickname='" + nickname + "', relation='" + relation + "'}";
            }
        }
    }
}
