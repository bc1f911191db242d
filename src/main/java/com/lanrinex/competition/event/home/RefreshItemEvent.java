/*
 * Refresh event with the fixed code 10001 whose payload is the RefreshEventEntity given to the
 * constructor.
 */
package com.lanrinex.competition.event.home;

import com.lanrinex.competition.entity.RefreshEventEntity;
import com.lanrinex.competition.event.BaseEvent;

public class RefreshItemEvent extends BaseEvent<RefreshEventEntity> {

    public static final int ARGS_REFRESH = -10001;

    public static final int CODE_FILTER = 10001;

    public RefreshItemEvent(RefreshEventEntity bean) {
        super(CODE_FILTER, bean);
    }

    /**
     * Returns a new instance on every call rather than a shared one, and passes the bean through
     * unchanged.
     */
    public static RefreshItemEvent getInstance(RefreshEventEntity bean) {

        return new RefreshItemEvent(bean);
    }

}
