/*
 * Asks for a refresh of either the focus list (code 1001) or the fans list (code 1002), with a
 * matching action string as payload. The two static checks decide by code alone and return false
 * for null, so a single listener can branch on one event type.
 */
package com.lanrinex.competition.event.mine;

import com.lanrinex.competition.event.BaseEvent;

public class MineRelationMutualEvent extends BaseEvent<String> {
    public static final String ACTION_TO_FANS = "mine_relation_from_focus_to_fans";
    public static final String ACTION_TO_FOCUS = "mine_relation_from_fans_to_focus";
    public static final int Code_Action_To_Fans = 1002;
    public static final int Code_Action_To_Focus = 1001;

    public MineRelationMutualEvent(int eventCode, String eventArgs) {
        super(eventCode, eventArgs);
    }

    public static MineRelationMutualEvent actionToRefreshFocus() {
        return new MineRelationMutualEvent(Code_Action_To_Focus, ACTION_TO_FOCUS);
    }

    public static MineRelationMutualEvent actionToRefreshFans() {
        return new MineRelationMutualEvent(Code_Action_To_Fans, ACTION_TO_FANS);
    }

    /**
     * The payload string is ignored, so an event built through the public constructor with code
     * 1001 and any string passes this check.
     */
    public static boolean isActionToRefreshFocus(MineRelationMutualEvent event) {

        return event != null && event.getEventCode() == Code_Action_To_Focus;
    }

    public static boolean isActionToRefreshFans(MineRelationMutualEvent event) {

        return event != null && event.getEventCode() == Code_Action_To_Fans;
    }
}
