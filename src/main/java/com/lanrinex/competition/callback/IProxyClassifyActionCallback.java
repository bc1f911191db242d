/*
 * Listener with one no-argument method, so implementers keep any context themselves.
 */
package com.lanrinex.competition.callback;

/**
 * 分类栏右侧“更多”点击回调
 */
public interface IProxyClassifyActionCallback {
    void onActionClick();
}
