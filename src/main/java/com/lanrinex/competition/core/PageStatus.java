package com.lanrinex.competition.core;

/**
 * 页面状态描述
 */
public enum PageStatus {
    /**
     * 加载中
     */
    LOADING,
    /**
     * 正常
     */
    NORMAL,
    /**
     * 网络异常
     */
    NET_ERROR,
    /**
     * 接口错误-服务端
     */
    FAILED,
    /**
     * 无数据-空白页
     */
    EMPTY
}
