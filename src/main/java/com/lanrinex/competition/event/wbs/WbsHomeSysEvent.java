/*
 * Defines the event that forwards a WebSocket data item to the home list as a system message. It
 * always uses filter code 1.
 */
package com.lanrinex.competition.event.wbs;

import com.lanrinex.competition.entity.wbsocket.WebSocketEntity;
import com.lanrinex.competition.event.BaseEvent;

/**
 * <pre>
 *     desc  : 首页系统消息事件
 * </pre>
 */
public class WbsHomeSysEvent extends BaseEvent<WebSocketEntity.DataBean> {
    public static final int FILTER_CODE_HOME_SYSTEM = 1;

    /**
     * The code is fixed to FILTER_CODE_HOME_SYSTEM, so unlike WbsInfoEvent the caller only
     * supplies the payload.
     */
    public WbsHomeSysEvent(WebSocketEntity.DataBean eventArgs) {
        super(FILTER_CODE_HOME_SYSTEM, eventArgs);
    }

    public static WbsHomeSysEvent actionToHomeList(WebSocketEntity.DataBean args) {
        return new WbsHomeSysEvent(args);
    }
}
