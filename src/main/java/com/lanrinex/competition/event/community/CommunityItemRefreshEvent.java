/*
 * Signals that one community item changed. The payload is the game id, and two flags carry the
 * comment and praise state. Both factories use code 10001 and set only their own flag, so the
 * other flag is always false.
 */
package com.lanrinex.competition.event.community;

import com.lanrinex.competition.event.BaseEvent;

public class CommunityItemRefreshEvent extends BaseEvent<Integer> {
    public static final int Filter_Refresh_Item_By_Detail = 10001;

    private boolean mHasCommented;
    private boolean mHasPraise;

    public CommunityItemRefreshEvent(int eventCode, Integer eventArgs, boolean hasCommented, boolean hasPraise) {
        super(eventCode, eventArgs);
        mHasCommented = hasCommented;
        mHasPraise = hasPraise;
    }

    public boolean isHasCommented() {
        return mHasCommented;
    }

    public boolean isHasPraise() {
        return mHasPraise;
    }

    /**
     * For example, praiseChanged(5, true) gives code 10001, payload 5, hasCommented false and
     * hasPraise true.
     */
    public static CommunityItemRefreshEvent praiseChanged(int gameId, boolean hasPraised) {

        return new CommunityItemRefreshEvent(Filter_Refresh_Item_By_Detail, gameId, false, hasPraised);
    }

    public static CommunityItemRefreshEvent commentChanged(int gameId, boolean hasCommented) {

        return new CommunityItemRefreshEvent(Filter_Refresh_Item_By_Detail, gameId, hasCommented, false);
    }
}
