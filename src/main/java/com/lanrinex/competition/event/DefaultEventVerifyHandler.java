/*
 * Checks events against one code that is fixed at construction.
 */
package com.lanrinex.competition.event;

public class DefaultEventVerifyHandler<Event extends BaseEvent> implements IEventVerifyListener<Event> {
    private final int mEventCode;

    public DefaultEventVerifyHandler(int eventCode) {
        mEventCode = eventCode;
    }

    public int getEventCode() {
        return mEventCode;
    }

    @Override
    public boolean onEventCheck(Event event) {
        // A null event returns false rather than throwing. Otherwise only the integer codes are
        // compared, so events of different classes that share a code, such as 10001, both pass.
        return event != null && event.getEventCode() == getEventCode();
    }
}
