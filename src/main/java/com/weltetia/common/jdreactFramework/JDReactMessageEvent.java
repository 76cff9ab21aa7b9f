/*
 * Carries a React Native message as a BaseEvent, with the event name and an optional ReadableMap
 * of parameters. The name goes both to the superclass constructor and to this class's own field.
 */
package com.weltetia.common.jdreactFramework;

import com.facebook.react.bridge.ReadableMap;
import com.weltetia.cleanmvp.common.BaseEvent;

/**
 * React Native message event with a name and optional parameters.
 */
public class JDReactMessageEvent extends BaseEvent {

    private String eventName;
    /**
     * Stays null when the one-argument constructor is used.
     */
    private ReadableMap eventParams;

    public JDReactMessageEvent(String eventName){
        super(eventName);
        this.eventName = eventName;
    }

    public JDReactMessageEvent(String eventName, ReadableMap eventParams){
        super(eventName);
        this.eventName = eventName;
        this.eventParams = eventParams;
    }

    public String getEventName() {
        return eventName;
    }

    public ReadableMap getEventParams() {
        return eventParams;
    }
}
