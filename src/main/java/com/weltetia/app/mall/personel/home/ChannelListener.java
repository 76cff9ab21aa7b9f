/*
 * Receives channel results from ChannelManager and posts each one to the fragment wrapped in a
 * ChannelTask, so the response is handled in ChannelTask.run rather than inside the callback.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.app.mall.personel.home.content.ChannelManager;
import com.weltetia.common.entity.personal.ChannelResponse;

final class ChannelListener
        implements ChannelManager.ChannelCallback {
    final JDPersonalFragment fragment;

    ChannelListener(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    public final void onChannelLoaded(
            ChannelResponse response) {
        this.fragment.post(new ChannelTask(this, response));
    }
}
