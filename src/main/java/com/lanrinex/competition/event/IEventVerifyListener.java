/*
 * Single-method check that decides whether an event is one the implementer accepts.
 */
package com.lanrinex.competition.event;

public interface IEventVerifyListener<Event extends BaseEvent> {
    boolean onEventCheck(Event event);
}
