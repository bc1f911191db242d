package com.lanrinex.competition.callback;

/**
 * 排序切换回调，sortType 为 SegmentLayout.SORT_TIME 或 SORT_HEAT
 */
public interface IProxySegmentSelectCallback {
    void onSegmentSelected(int sortType);
}
