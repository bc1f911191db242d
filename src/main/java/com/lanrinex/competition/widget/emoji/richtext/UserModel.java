/*
 * Mutable name and id of a mentioned user. TextCommonUtils builds the @ text from the name, and
 * ClickAtUserSpan passes the whole object to its callback.
 */
package com.lanrinex.competition.widget.emoji.richtext;

import java.io.Serializable;

/**
 * 被 @ 的用户：昵称与账号 id（服务端 at_json 的一项）
 */
public class UserModel implements Serializable {
    private String user_name;
    private String user_id;

    /**
     * The empty constructor and the setters let the fields be filled one at a time after creation.
     */
    public UserModel() {
    }

    public UserModel(String user_name, String user_id) {
        this.user_name = user_name;
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
