/*
 * Holds refreshed counters for a home item as strings, plus a follow flag and a list of recently
 * browsed strings, with bean accessors for each and a debug toString.
 */
package com.lanrinex.competition.entity.home;

import com.lanrinex.competition.entity.BaseEntity;

import java.util.List;

public class HomeInfoRefreshEntity extends BaseEntity {

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, but post_follow and recent_browse are not;
        // with reads="12" and recent_browse [a, b] the output contains reads='12' and
        // recent_browse=[a, b]. A null string prints as 'null'.
        return "HomeInfoRefreshEntity{" +
                "reads='" + reads + '\'' +
                ", countlikes='" + countlikes + '\'' +
                ", discuss='" + discuss + '\'' +
                ", shares='" + shares + '\'' +
                ", post_follow=" + post_follow +
                ", countcomments='" + countcomments + '\'' +
                ", assists='" + assists + '\'' +
                ", recent_browse=" + recent_browse +
                '}';
    }

    private String assists;
    private String reads;
    private String countlikes;
    private String discuss;
    private String shares;
    /**
     * Primitive, so an unset value reads as false rather than null.
     */
    private boolean post_follow;
    private String countcomments;
    /**
     * May be null until set; the getter returns the stored list itself, so a caller that changes
     * it changes this object.
     */
    private List<String> recent_browse;

    public String getAssists() {
        return assists;
    }

    public void setAssists(String assists) {
        this.assists = assists;
    }

    public List<String> getRecent_browse() {
        return recent_browse;
    }

    public void setRecent_browse(List<String> recent_browse) {
        this.recent_browse = recent_browse;
    }

    public String getReads() {
        return reads;
    }

    public void setReads(String reads) {
        this.reads = reads;
    }

    public String getCountlikes() {
        return countlikes;
    }

    public void setCountlikes(String countlikes) {
        this.countlikes = countlikes;
    }

    public String getDiscuss() {
        return discuss;
    }

    public void setDiscuss(String discuss) {
        this.discuss = discuss;
    }

    public String getShares() {
        return shares;
    }

    public void setShares(String shares) {
        this.shares = shares;
    }

    public boolean isPost_follow() {
        return post_follow;
    }

    public void setPost_follow(boolean post_follow) {
        this.post_follow = post_follow;
    }

    public String getCountcomments() {
        return countcomments;
    }

    public void setCountcomments(String countcomments) {
        this.countcomments = countcomments;
    }


}
