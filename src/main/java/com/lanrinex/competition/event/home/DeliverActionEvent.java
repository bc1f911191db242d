/*
 * Asks to send the user to either the community view or the data view. The payload is a game alias
 * string and an extra int parameter travels with it. Code 1 selects community and code 2 selects
 * data.
 */
package com.lanrinex.competition.event.home;

import com.lanrinex.competition.core.GameProvider;
import com.lanrinex.competition.event.BaseEvent;

public class DeliverActionEvent extends BaseEvent<String> {
    public static final int ACTION_DELIVER_TO_COMMUNITY = 1;
    public static final int ACTION_DELIVER_TO_DATA = 2;

    private int mParams;

    public DeliverActionEvent(int eventCode, String eventArgs, int params) {
        super(eventCode, eventArgs);
        this.mParams=params;
    }

    public int getParams(){
        return mParams;
    }

    /**
     * Uses the alias and game id stored on GameProvider.LOL as the payload and the parameter.
     */
    public static DeliverActionEvent actionDeliverToCommunityDefault() {
        return actionDeliverToCommunity(GameProvider.LOL.mAlias,GameProvider.LOL.mGameId);
    }

    public static DeliverActionEvent actionDeliverToCommunity(String alias,int params) {
        return new DeliverActionEvent(ACTION_DELIVER_TO_COMMUNITY, alias,params);
    }

    public static DeliverActionEvent actionDeliverToData(String alias,int params) {
        return new DeliverActionEvent(ACTION_DELIVER_TO_DATA, alias,params);
    }
}
