/*
 * Payload-free event, built either with no type or with one event type string.
 */
package com.weltetia.app.mall.goodstuff.model.event;

import com.weltetia.cleanmvp.common.BaseEvent;

public final class SimpleEvent extends BaseEvent {
    public SimpleEvent() {
        super();
    }

    public SimpleEvent(String eventType) {
        super(eventType);
    }
}
