/*
 * Listens for the cart sync started by ChannelRequester.syncCart. On onEnd, whatever the result
 * code, it posts a channel_head_refresh_cart HeadEvent with the channel id. onReady and onError do
 * nothing.
 */
package com.weltetia.common.channel.data.request;

import com.weltetia.common.channel.common.event.HeadEvent;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;

import de.greenrobot.event.EventBus;

final class ChannelCartSyncListener implements ShoppingBaseController.ShoppingListener{

    final ChannelRequester requester;

    final String channelId;

    ChannelCartSyncListener(ChannelRequester requester, String channelId) {
        this.requester = requester;
        this.channelId = channelId;
    }

    @Override
    public void onReady() {
        //no use
    }

    @Override
    public void onError(String errMsg) {
        //no use
    }

    @Override
    public void onEnd(CartResponse cartResponse) {
        EventBus.getDefault().post(new HeadEvent("channel_head_refresh_cart", channelId));
    }
}
