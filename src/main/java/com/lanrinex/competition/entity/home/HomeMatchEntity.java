/*
 * Carries one match summary: a title, two logos, a score string, both sides' member names, a heat
 * value and a timestamp. All eight values come in through the single constructor, and each one has
 * a setter that replaces it later.
 */
package com.lanrinex.competition.entity.home;

import com.lanrinex.competition.entity.BaseEntity;

import java.util.List;

/**
 * Has no no-argument constructor, so code that creates one must pass all eight values at once.
 */
public class HomeMatchEntity extends BaseEntity {

    private String title;//对战标题
    private String leftLogo;//左边战队logo
    private String rightLogo;//右边战队logo
    private String score;//比分
    /**
     * Stored as passed in, not copied. The getter returns this same list, so edits made through
     * either reference are shared.
     */
    private List<String> mLeftMemberList;//左边战队人员名单
    private List<String> mRightMemberList;//右边战队人员名单
    private String heatNumber;
    /**
     * A primitive, so unlike the other fields it can never be null.
     */
    private long timeStamp;

    /**
     * Assigns every argument as given with no null checks, so any of the reference fields,
     * including both lists, can start out null.
     */
    public HomeMatchEntity(String title, String leftLogo, String rightLogo,
                           String score, List<String> leftMemberList, List<String> rightMemberList,
                           String heatNumber, long timeStamp) {
        this.title = title;
        this.leftLogo = leftLogo;
        this.rightLogo = rightLogo;
        this.score = score;
        this.mLeftMemberList = leftMemberList;
        this.mRightMemberList = rightMemberList;
        this.heatNumber = heatNumber;
        this.timeStamp = timeStamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLeftLogo() {
        return leftLogo;
    }

    public void setLeftLogo(String leftLogo) {
        this.leftLogo = leftLogo;
    }

    public String getRightLogo() {
        return rightLogo;
    }

    public void setRightLogo(String rightLogo) {
        this.rightLogo = rightLogo;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * The getter and setter drop the m prefix of the field they read and write.
     */
    public List<String> getLeftMemberList() {
        return mLeftMemberList;
    }

    public void setLeftMemberList(List<String> leftMemberList) {
        this.mLeftMemberList = leftMemberList;
    }

    public List<String> getRightMemberList() {
        return mRightMemberList;
    }

    public void setRightMemberList(List<String> rightMemberList) {
        this.mRightMemberList = rightMemberList;
    }

    public String getHeatNumber() {
        return heatNumber;
    }

    public void setHeatNumber(String heatNumber) {
        this.heatNumber = heatNumber;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
