/*
 * Cart event that carries only its type string and no payload.
 */
package com.weltetia.app.mall.shopping.event;

import com.weltetia.cleanmvp.common.BaseEvent;

public final class CartSimpleEvent extends BaseEvent {

    public CartSimpleEvent(String type) {
        super(type);
    }

}
