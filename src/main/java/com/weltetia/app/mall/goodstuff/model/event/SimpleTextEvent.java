/*
 * Payload-free event with the same constructors as SimpleEvent, told apart from it only by its
 * class.
 */
package com.weltetia.app.mall.goodstuff.model.event;

import com.weltetia.cleanmvp.common.BaseEvent;

public final class SimpleTextEvent extends BaseEvent {
    public SimpleTextEvent() {
        super();
    }

    public SimpleTextEvent(String eventType) {
        super(eventType);
    }
}
