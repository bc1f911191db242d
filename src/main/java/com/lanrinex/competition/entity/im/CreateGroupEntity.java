/*
 * Single read-only group id, null if the reply lacks it.
 */
package com.lanrinex.competition.entity.im;

/**
 * yunxin/teamcreate 的结果：新建群的云信群 id
 */
public class CreateGroupEntity {
    private String tid;

    public String getTid() {
        return tid;
    }
}
