/*
 * Carries a comment id, its text and the list of mentioned users; the fields are private with no
 * accessors, so their values are fixed at construction.
 */
package com.lanrinex.competition.entity;

import com.lanrinex.competition.widget.emoji.richtext.UserModel;

import java.io.Serializable;
import java.util.List;

public class H5Comment implements Serializable {
    private String commentid;
    private String comment;
    //@ 用户模型
    private List<UserModel> at_json;

    public H5Comment(String commentid, String comment, List<UserModel> at_json) {
        this.commentid = commentid;
        this.comment = comment;
        this.at_json = at_json;
    }
}
