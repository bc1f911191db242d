/*
 * Defines the event that wraps a WebSocket data item. The caller picks the filter code, which lets
 * one payload type be routed to different receivers.
 */
package com.lanrinex.competition.event.wbs;

import com.lanrinex.competition.entity.wbsocket.WebSocketEntity;
import com.lanrinex.competition.event.BaseEvent;

/**
 * <pre>
 *     desc  : Info事件
 * </pre>
 */
public class WbsInfoEvent extends BaseEvent<WebSocketEntity.DataBean> {

    public WbsInfoEvent(int eventFilter, WebSocketEntity.DataBean eventArgs) {
        super(eventFilter, eventArgs);
    }

    public static WbsInfoEvent actionByWebSocketSend(int eventFilter, WebSocketEntity.DataBean entity) {
        return new WbsInfoEvent(eventFilter, entity);
    }

}
