/*
 * Follow-status event for one entry of the focus list, with code 2. It carries the entry as
 * payload along with its position in the list.
 */
package com.lanrinex.competition.event.mine;

import com.lanrinex.competition.entity.mine.MineFocusEntity;
import com.lanrinex.competition.event.BaseEvent;

public class FocusFollowStatusEvent extends BaseEvent<MineFocusEntity.FocusBean.ListBean> {
    /**
     * This code differs from the fans event's code 1, so onEventCheck can tell the two events
     * apart.
     */
    public static final int TYPE_FOCUS = 2;
    private int mPosition;

    public FocusFollowStatusEvent(MineFocusEntity.FocusBean.ListBean eventArgs, int position) {
        super(TYPE_FOCUS, eventArgs);
        mPosition=position;

    }

    public int getPosition() {
        return mPosition;
    }
}
