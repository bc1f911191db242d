/*
 * Personal-info refresh event with the fixed code 1001 and payload -1001. getInstance returns a
 * fresh instance on each call.
 */
package com.lanrinex.competition.event.mine;

import com.lanrinex.competition.event.BaseEvent;

public class PersonalInfoRefreshEvent extends BaseEvent<Integer> {
    public static final int ARGS_REFRESH = -1001;

    public static final int CODE_FILTER = 1001;

    public PersonalInfoRefreshEvent() {
        super(CODE_FILTER, ARGS_REFRESH);
    }

    public static PersonalInfoRefreshEvent getInstance() {

        return new PersonalInfoRefreshEvent();
    }
}
