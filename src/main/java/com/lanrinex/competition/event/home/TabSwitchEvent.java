/*
 * Requests a switch of the home tab. The code names the target (1 for community, 2 for match) and
 * the payload is that tab's position from TabProvider. An alias string and an int argument travel
 * with it for the receiver.
 */
package com.lanrinex.competition.event.home;

import com.lanrinex.competition.core.TabProvider;
import com.lanrinex.competition.event.BaseEvent;

public class TabSwitchEvent extends BaseEvent<Integer> {
    public static final int ACTION_HOME_TO_COMMUNITY_TAB = 1;
    public static final int ACTION_HOME_TO_MATCH_TAB = 2;
    public static final int ACTION_SIGN_OUT = 3;

    private String mAlias;
    private int mArgs;

    public TabSwitchEvent(int eventCode, Integer eventArgs, String alias,int args) {
        super(eventCode, eventArgs);
        mAlias = alias;
        mArgs=args;

    }

    public String getAlias() {
        return mAlias;
    }

    public int getArgs() {
        return mArgs;
    }

    /**
     * For example, actionToCommunityEvent("x", 7) gives code 1, the COMMUNITY position as payload,
     * alias "x" and args 7.
     */
    public static TabSwitchEvent actionToCommunityEvent(String alias,int args) {
        return new TabSwitchEvent(ACTION_HOME_TO_COMMUNITY_TAB, TabProvider.COMMUNITY.mPosition, alias,args);
    }

    /**
     * Pairs match code 2 with the position of the DATA tab.
     */
    public static TabSwitchEvent actionToMatchEvent(String alias,int args) {
        return new TabSwitchEvent(ACTION_HOME_TO_MATCH_TAB, TabProvider.DATA.mPosition, alias,args);
    }
}
