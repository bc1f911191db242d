/*
 * Login-status change event whose code and payload are the same value, 0x100 (256).
 */
package com.lanrinex.competition.event.action;

import com.lanrinex.competition.event.BaseEvent;

public class SwitchLoginStatusEvent extends BaseEvent<Integer> {
    /**
     * This field is not final, so reassigning it changes the code that later events are built
     * with.
     */
    public static int CODE_LOGIN_STATUS_CHANGED = 0x00000100;

    public SwitchLoginStatusEvent(int eventCode, Integer eventArgs) {
        super(eventCode, eventArgs);
    }

    public static SwitchLoginStatusEvent actionToChangeLoginStatus() {
        return new SwitchLoginStatusEvent(CODE_LOGIN_STATUS_CHANGED, CODE_LOGIN_STATUS_CHANGED);
    }
}
