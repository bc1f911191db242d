/*
 * Five separate no-argument callbacks, one for each tappable area of the header.
 */
package com.lanrinex.competition.callback;

/**
 * 我的页面头部的点击回调
 */
public interface IProxyMineHeaderActionCallback {
    void onClickAvatar();

    void onClickInfo();

    void onClickRelation();

    void onClickCollect();

    void onClickHistory();
}
