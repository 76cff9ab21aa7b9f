/*
 * Runnable run after a channel query succeeds. It reapplies the fragment's home config options and
 * refreshes its adapter, but only when the response holds a non-empty channel list.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.common.entity.personal.ChannelResponse;

class ChannelResponsePoster implements Runnable{
    final ChannelResponseCallback callback;
    final ChannelResponse response;

    ChannelResponsePoster(ChannelResponseCallback callback, ChannelResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        if(response != null
                && response.channelList != null
                && !response.channelList.isEmpty()){
            // If the config manager reports it is not available, the response has no effect.
            if(callback.fragment.homeConfigManager.isAvailable()) {
                callback.fragment.applyOptionsHomeConfig();
                callback.fragment.notifyAdapterChanged();
            }
        }
    }
}
