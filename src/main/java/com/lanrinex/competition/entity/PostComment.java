/*
 * Two public strings, parentid and type, filled by the constructor and still writable afterwards.
 */
package com.lanrinex.competition.entity;

import java.io.Serializable;

//提交评论参数
public class PostComment implements Serializable {
    public String parentid;
    public String type;

    public PostComment(String parentid, String type) {
        this.parentid = parentid;
        this.type = type;
    }
}
