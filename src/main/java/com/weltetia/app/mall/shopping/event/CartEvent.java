/*
 * Carries a cart event type plus an optional payload: a string through the parent constructor, or
 * a Bundle set on the inherited bundle field.
 */
package com.weltetia.app.mall.shopping.event;

import android.os.Bundle;

import com.weltetia.cleanmvp.common.BaseEvent;

public final class CartEvent extends BaseEvent {

    public CartEvent(String type) {
        super(type);
    }

    public CartEvent(String type, String data) {
        super(type, data);
    }

    public CartEvent(String type, Bundle bundle) {
        super(type);
        this.bundle = bundle;
    }

}
