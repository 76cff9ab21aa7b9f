/*
 * Event that carries a message string, passed unchanged to BaseEvent's constructor.
 */
package com.weltetia.app.mall.settlement.CompleteOrder;

import com.weltetia.cleanmvp.common.BaseEvent;

public class CompleteOrderEvent extends BaseEvent {

    public CompleteOrderEvent(String message) {
        super(message);
    }
}
