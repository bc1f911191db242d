/*
 * Follow-status event for one entry of the fans list, with code 1. It carries the entry as payload
 * along with its position in the list.
 */
package com.lanrinex.competition.event.mine;

import com.lanrinex.competition.entity.mine.MineFansEntity;
import com.lanrinex.competition.event.BaseEvent;

public class FansFollowStatusEvent extends BaseEvent<MineFansEntity.FansBean.ListBean> {
    public static final int TYPE_FANS = 1;
        /**
         * This field is public and mutable. It starts at 0, but the constructor always overwrites
         * it.
         */
        public int mPosition=0;

    public FansFollowStatusEvent(MineFansEntity.FansBean.ListBean eventArgs,int position) {
        super(TYPE_FANS, eventArgs);
        this.mPosition=position;
    }

    public int getPosition() {
        return mPosition;
    }
}
