/*
 * Runnable posted by ChannelListener that redraws the personal page's adapter after a channel
 * response arrives.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.common.entity.personal.ChannelResponse;

final class ChannelTask implements Runnable {
    final ChannelResponse response;
    final ChannelListener listener;

    ChannelTask(ChannelListener listener,
                ChannelResponse response) {
        this.listener = listener;
        this.response = response;
    }

    public final void run() {
        // A null response, a null channel list or an empty one leaves the page untouched.
        if ((this.response == null) || (this.response.channelList == null)
                || (this.response.channelList.isEmpty()))
            return;
        // The redraw happens only while the fragment's home data loader reports it is available;
        // otherwise the response is dropped without a redraw.
        if (this.listener.fragment.homeDataLoader.isAvailable())
            this.listener.fragment.adapter.notifyDataSetChanged();
    }
}
