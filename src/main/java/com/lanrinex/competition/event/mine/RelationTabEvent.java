/*
 * Selects a relation tab. The code is always 1, the payload is the tab index (0 group, 1 fans, 2
 * focus), and a count travels alongside.
 */
package com.lanrinex.competition.event.mine;

import com.lanrinex.competition.event.BaseEvent;

public class RelationTabEvent extends BaseEvent<Integer> {
    /**
     * This has the same value as Event_Tab_Fans but serves only as the event code, never as a tab
     * index.
     */
    public static final int CodeFilter = 1;
    public static final int Event_Tab_Group = 0;
    public static final int Event_Tab_Fans = 1;
    public static final int Event_Tab_Focus = 2;
    private int mCount;


    public RelationTabEvent(Integer eventArgs,int count) {
        super(CodeFilter, eventArgs);
        mCount=count;
    }
    public int getCount() {
        return mCount;
    }

    public static RelationTabEvent actionToGroupTab(int count) {
        return new RelationTabEvent(Event_Tab_Group,count);
    }

    /**
     * For example, actionToFansTab(12) gives code 1, payload 1 and count 12.
     */
    public static RelationTabEvent actionToFansTab(int count) {
        return new RelationTabEvent(Event_Tab_Fans,count);
    }

    public static RelationTabEvent actionToFocusTab(int count) {
        return new RelationTabEvent(Event_Tab_Focus,count);
    }
}
