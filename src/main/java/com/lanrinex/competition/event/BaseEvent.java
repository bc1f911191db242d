/*
 * Generic event made of an integer code that identifies its kind and a typed payload, both of
 * which can be changed after construction. Matching works by code alone: onEventCheck delegates to
 * a DefaultEventVerifyHandler built from this event's code.
 */
package com.lanrinex.competition.event;

import java.io.Serializable;

public class BaseEvent<T> implements IEventVerifyListener<BaseEvent<T>>, Serializable {
    private int mEventCode;
    private T mEventArgs;
    
    public BaseEvent(int eventCode, T eventArgs) {
        mEventCode = eventCode;
        mEventArgs = eventArgs;
    }

    public int getEventCode() {
        return mEventCode;
    }

    public void setEventCode(int eventCode) {
        mEventCode = eventCode;
    }

    public T getEventArgs() {
        return mEventArgs;
    }

    public void setEventArgs(T eventArgs) {
        mEventArgs = eventArgs;
    }

    @Override
    public boolean onEventCheck(BaseEvent<T> event) {
        // A fresh handler is built on each call, so a later setEventCode changes what matches. The
        // payload is never compared.
        return (new DefaultEventVerifyHandler<>(getEventCode())).onEventCheck(event);
    }
}
