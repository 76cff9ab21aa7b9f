/*
 * Holds an event's type, id and parameter as public strings, filled through setters that each
 * return the same instance, so calls can be chained after create().
 */
package com.weltetia.common.listui;

public class EventBuilder {
    public String eventType;
    public String event_id;
    public String event_param;

    public static EventBuilder create(){
        return new EventBuilder();
    }

    public EventBuilder setEventType(String eventType) {
        this.eventType = eventType;
        return this;
    }

    public EventBuilder setEventId(String event_id) {
        this.event_id = event_id;
        return this;
    }

    public EventBuilder setEventParam(String event_param) {
        this.event_param = event_param;
        return this;
    }
}
