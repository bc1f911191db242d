package com.lanrinex.competition.entity;

/**
 * H5 页面经 JS 桥 go_user_info 传来的用户：{"accountid": "..."}
 */
public class H5Account {
    private String accountid;

    public String getAccountid() {
        return accountid;
    }
}
