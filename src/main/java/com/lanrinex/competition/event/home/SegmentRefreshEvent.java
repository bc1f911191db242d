/*
 * Segment refresh event whose code, 10001, and payload, -10001, are both fixed. Each getInstance
 * call builds a new instance.
 */
package com.lanrinex.competition.event.home;

import com.lanrinex.competition.event.BaseEvent;

/**
 *
 * @describe: 分段接口刷新事件
 *
 */
public class SegmentRefreshEvent extends BaseEvent<Integer> {

    public static final int ARGS_REFRESH = -10001;

    public static final int CODE_FILTER = 10001;

    public SegmentRefreshEvent() {
        super(CODE_FILTER, ARGS_REFRESH);
    }

    public static SegmentRefreshEvent getInstance() {

        return new SegmentRefreshEvent();
    }

}
