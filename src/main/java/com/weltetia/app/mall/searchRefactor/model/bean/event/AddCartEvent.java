package com.weltetia.app.mall.searchRefactor.model.bean.event;

import com.weltetia.cleanmvp.common.BaseEvent;

/**
 * Event posted when an M page adds a product to the cart: a tag (e.g. "ADD_CAR_FROM_M") and the page's text.
 */
public final class AddCartEvent extends BaseEvent {

    public AddCartEvent(String tag, String des) {
        super(tag, des);
    }
}
