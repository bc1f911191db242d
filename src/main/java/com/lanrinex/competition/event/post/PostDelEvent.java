/*
 * Defines the event that reports a post deletion. It carries the deleted item's integer argument
 * under the fixed code 1001.
 */
package com.lanrinex.competition.event.post;

import com.lanrinex.competition.event.BaseEvent;

/**
 * <pre>
 *     desc  : 贴吧删除事件
 * </pre>
 */
public class PostDelEvent extends BaseEvent<Integer> {
    public static final int CODE_POST_DEL = 1001;

    public PostDelEvent(int eventCode, Integer eventArgs) {
        super(eventCode, eventArgs);
    }

    /**
     * Always tags the event with CODE_POST_DEL, so receivers can filter on that code alone.
     */
    public static PostDelEvent actionByDelEvent(int args) {
        return new PostDelEvent(CODE_POST_DEL, args);
    }
}
