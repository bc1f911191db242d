/*
 * User-post refresh event with the fixed code 1001 and the string payload user_post_refresh.
 * instanceToRefresh builds a new instance on each call.
 */
package com.lanrinex.competition.event.mine;

import com.lanrinex.competition.event.BaseEvent;

public class UserPostRefreshEvent extends BaseEvent<String> {
    public static final String ARGS_FILTER = "user_post_refresh";
    public static final int CODE_FILTER = 1001;


    public UserPostRefreshEvent() {
        super(CODE_FILTER, ARGS_FILTER);

    }
    public static UserPostRefreshEvent instanceToRefresh(){
        return new UserPostRefreshEvent();
    }
}
