/*
 * Data item for a home community list: three int values (logo, icon, contentImg) and five strings,
 * three of them counts held as text. Every field is public and also has a getter and setter, so
 * both routes read and write the same state.
 */
package com.lanrinex.competition.entity.home;

import com.lanrinex.competition.entity.BaseEntity;

public class HomeCommunityEntity extends BaseEntity {
    public int logo;
    public String title;
    public int icon;
    public String subTitle;
    public int contentImg;
    /**
     * Counts are Strings, so a value such as "1.2k" passes through as given, and any arithmetic
     * needs parsing first.
     */
    public String followNumber;
    public String commentNumber;
    public String shareNumber;

    /**
     * The argument order is logo, title, icon, subTitle, contentImg, then the follow, comment and
     * share counts; swapping two int or two String arguments still compiles.
     */
    public HomeCommunityEntity(int logo, String title, int icon, String subTitle, int contentImg, String followNumber, String commentNumber, String shareNumber) {
        this.logo = logo;
        this.title = title;
        this.icon = icon;
        this.subTitle = subTitle;
        this.contentImg = contentImg;
        this.followNumber = followNumber;
        this.commentNumber = commentNumber;
        this.shareNumber = shareNumber;
    }

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getContentImg() {
        return contentImg;
    }

    public void setContentImg(int contentImg) {
        this.contentImg = contentImg;
    }

    public String getFollowNumber() {
        return followNumber;
    }

    public void setFollowNumber(String followNumber) {
        this.followNumber = followNumber;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    public String getShareNumber() {
        return shareNumber;
    }

    public void setShareNumber(String shareNumber) {
        this.shareNumber = shareNumber;
    }
}
