package com.weltetia.common.sample.jshop.Entity;

import com.weltetia.cleanmvp.common.BaseEvent;

/**
 * Posted on the EventBus by the good-shop list to hide ("good_shop_icon_hide") or show
 * ("good_shop_icon_show") the sign-rank icon of its activity.
 */
public class GoodShopIconEvent extends BaseEvent {
    public GoodShopIconEvent(String type) {
        super(type);
    }
}
