package com.lanrinex.competition.core;

/**
 * 性别类
 */
public enum GenderProvider {

    /**
     * 默认
     */
    DEFAULT("默认", ""),
    /**
     * 男
     */
    MALE("男", "男"),
    /**
     * 女
     */
    FEMALE("女", "女");

    public final String alias;
    public final String genderDesc;

    GenderProvider(String alias, String genderDesc) {
        this.alias = alias;
        this.genderDesc = genderDesc;
    }
}
