/*
 * Reuses FansBean and FocusBean, so the fans and focus counts are read through each bean's
 * getTotal.
 */
package com.lanrinex.competition.entity.mine;

/**
 * yunxin/friendlist（type=0）的结果：粉丝数与关注数
 */
public class RelationEntity {
    private MineFansEntity.FansBean fans;
    private MineFocusEntity.FocusBean focus;

    public MineFansEntity.FansBean getFans() {
        return fans;
    }

    public MineFocusEntity.FocusBean getFocus() {
        return focus;
    }
}
