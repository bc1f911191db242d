/*
 * Page refresh event with a fixed code of 1. The int passed to actionToRefreshPage becomes the
 * payload.
 */
package com.lanrinex.competition.event.community;

import com.lanrinex.competition.event.BaseEvent;

public class CommunityPageRefreshEvent extends BaseEvent<Integer> {
    /**
     * This code is private, so classes outside can match it only through onEventCheck on an
     * instance.
     */
    private static final int CODE_REFRESH_COMMUNITY_PAGE = 1;

    public CommunityPageRefreshEvent(int eventCode, Integer eventArgs) {
        super(eventCode, eventArgs);
    }

    public static CommunityPageRefreshEvent actionToRefreshPage(int args) {
        return new CommunityPageRefreshEvent(CODE_REFRESH_COMMUNITY_PAGE, args);
    }
}
