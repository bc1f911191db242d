/*
 * Event with the fixed code 0x2712 (10002) asking for avatar selection. The factory always sets
 * the payload to true.
 */
package com.lanrinex.competition.event.mine;

import com.lanrinex.competition.event.BaseEvent;

public class AvatarChoseCallEvent extends BaseEvent<Boolean> {
    public static final int CALL_AVATAR_CHOSE_INTENT = 0x00002712;

    public AvatarChoseCallEvent(Boolean eventArgs) {
        super(CALL_AVATAR_CHOSE_INTENT, eventArgs);
    }

    public static AvatarChoseCallEvent actionToChoseAvatar() {
        return new AvatarChoseCallEvent(true);
    }
}
