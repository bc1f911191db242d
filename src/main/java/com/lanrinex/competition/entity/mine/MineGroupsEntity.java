package com.lanrinex.competition.entity.mine;

import java.util.List;

/**
 * yunxin/myteamlist 的结果：我加入的群
 */
public class MineGroupsEntity {
    /**
     * total is reported apart from list and need not equal its size.
     */
    private int total;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class ListBean {
        private String team_id;
        private String tname;

        public String getTeam_id() {
            return team_id;
        }

        public String getTname() {
            return tname;
        }
    }
}
