package com.lanrinex.competition.widget.tab;

/**
 * Separate callbacks for picking a new tab and picking the current one.
 */
public interface OnTabSelectListener {

    /**
     * 切换
     *
     * @param position 位置
     */
    void onTabSelect(int position);

    /**
     * 重复切换
     *
     * @param position 位置
     */
    void onTabReselect(int position);
}
