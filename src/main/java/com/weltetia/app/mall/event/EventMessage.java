/*
 * Event payload for EventBus: a type string plus a Bundle of extras.
 */
package com.weltetia.app.mall.event;

import android.os.Bundle;

/**
 *
 * 描述： 消息Model 用于EVentBus传递
 */
public final class EventMessage {
    /**事件类型*/
    public String eventType;
    /**传递消息*/
    public Bundle bundle;

    public EventMessage(){
        super();
        eventType = "";
        // Both constructors allocate a new Bundle, so bundle is non-null right after construction
        // and callers can put extras at once.
        bundle = new Bundle();
    }

    public EventMessage(String type){
        super();
        this.eventType = type;
        bundle = new Bundle();
    }
}
