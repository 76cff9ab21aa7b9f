/*
 * Receives a channel query result from ChannelManager and passes it to ChannelResponsePoster
 * through fragment.post; errors are ignored.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.app.mall.personel.home.config.ChannelManager;
import com.weltetia.common.entity.personal.ChannelResponse;
import com.weltetia.corelib.utils.Log;

class ChannelResponseCallback implements ChannelManager.ChannelCallback {
    final JDPersonalFragment fragment;

    ChannelResponseCallback(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ChannelResponse response) {
        if (Log.D) {
            Log.d(JDPersonalFragment.TAG, "ChannelManager   onSuccess");
        }
       
        // The response is not inspected here; ChannelResponsePoster filters null or empty channel
        // lists.
        fragment.post(new ChannelResponsePoster(this, response));
    }

    @Override
    public void onError() {

    }
}
