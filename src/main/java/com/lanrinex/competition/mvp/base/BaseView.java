package com.lanrinex.competition.mvp.base;

/**
 * 视图接口层
 */
public interface BaseView {
    /**
     * 显示系统级Toast效果
     *
     * @param message
     */
    void showToast(String message);

    /**
     * 网络请求前的状态
     */
    void onPreExecute();
}
