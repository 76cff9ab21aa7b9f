/*
 * Handles the result of the cart sync started by ChannelRequester.refreshCart. The ready and error
 * callbacks do nothing. A finished sync posts a "channel_head_refresh_cart" HeadEvent tagged with
 * the tab id given at construction.
 */
package com.weltetia.common.channel.category;

import com.weltetia.common.channel.common.event.HeadEvent;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;

import de.greenrobot.event.EventBus;

class CartRefreshListener implements ShoppingBaseController.ShoppingListener {

    final String tabId;

    final ChannelRequester requester;

    CartRefreshListener(ChannelRequester requester, String tabId) {
        this.requester = requester;
        this.tabId = tabId;
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onError(String arg0) {
    }

    @Override
    public void onEnd(CartResponse response) {
        EventBus.getDefault().post(new HeadEvent("channel_head_refresh_cart", tabId));
    }
}
