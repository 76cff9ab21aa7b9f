/*
 * Defines a cart event that carries a string or an Android Bundle as its payload.
 */
package com.weltetia.app.mall.shopping.cart2;

import android.os.Bundle;

import com.weltetia.cleanmvp.common.BaseEvent;

/**携带Bundle的事件定义*/
public class CartBundleEvent extends BaseEvent {
    public CartBundleEvent(String eventName) {
        super(eventName);
    }

    public CartBundleEvent(String eventName, String extra) {
        super(eventName, extra);
    }

    public CartBundleEvent(String eventName, Bundle extra) {
        super(eventName);
        // The Bundle constructor builds the event from the name alone, then stores the Bundle in
        // the inherited bundle field.
        super.bundle = extra;
    }
}
