/*
 * Defines a cart event that carries only its name, which is passed unchanged to BaseEvent.
 */
package com.weltetia.app.mall.shopping.cart2;

import com.weltetia.cleanmvp.common.BaseEvent;

public class CartEvent extends BaseEvent {
    public CartEvent(String eventName) {
        super(eventName);
    }
}
