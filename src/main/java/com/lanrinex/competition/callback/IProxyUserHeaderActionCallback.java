/*
 * Header callbacks; only onViewHeadImg carries data, the image URL to show.
 */
package com.lanrinex.competition.callback;

/**
 * 他人主页头部的点击回调
 */
public interface IProxyUserHeaderActionCallback {
    void onViewHeadImg(String imgUrl);

    void startFollow();

    void onClickFans();

    void onClickFollow();
}
