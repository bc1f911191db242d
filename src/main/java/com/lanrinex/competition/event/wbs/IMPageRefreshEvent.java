/*
 * Defines an argument-free signal asking the IM page to refresh. Every instance carries the same
 * code, 10001, and the same action string.
 */
package com.lanrinex.competition.event.wbs;

import com.lanrinex.competition.event.BaseEvent;

/**
 * <pre>
 *     desc  : IM页面刷新事件
 * </pre>
 */
public class IMPageRefreshEvent extends BaseEvent<String> {
    public static final int FILTER_IM_PAGE_REFRESH = 10001;
    public static final String FILTER_IM_PAGE_ACTION = "im_page_refresh";

    /**
     * Both values are constants, so any two instances are interchangeable and a receiver cannot
     * tell them apart.
     */
    public IMPageRefreshEvent() {
        super(FILTER_IM_PAGE_REFRESH, FILTER_IM_PAGE_ACTION);
    }

    public static IMPageRefreshEvent initializeEvent() {
        return new IMPageRefreshEvent();
    }
}
