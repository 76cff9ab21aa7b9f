/*
 * An event type that only hands its what string to BaseEvent.
 */
package com.weltetia.app.mall.messagecenter.model.event;

import com.weltetia.cleanmvp.common.BaseEvent;

public class MessageEvent extends BaseEvent{
    public MessageEvent(String what) {
        super(what);
    }
}
