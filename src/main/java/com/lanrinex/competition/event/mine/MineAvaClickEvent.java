/*
 * Avatar-click event with the fixed code 10001. Its string payload is whatever actionByClickAvatar
 * receives, including null.
 */
package com.lanrinex.competition.event.mine;

import com.lanrinex.competition.event.BaseEvent;

public class MineAvaClickEvent extends BaseEvent<String> {
    public static final int CODE_AVATAR_CLICKED = 10001;

    public MineAvaClickEvent(String eventArgs) {
        super(CODE_AVATAR_CLICKED, eventArgs);
    }

    public static MineAvaClickEvent actionByClickAvatar(String args) {
        return new MineAvaClickEvent(args);
    }
}
