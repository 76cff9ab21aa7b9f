/*
 * Forwards a selected channel to ChannelManager's red-dot elimination, using the fragment's HTTP
 * group and its channelMessageListener for the result.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.app.mall.personel.home.config.ChannelManager;
import com.weltetia.common.entity.personal.ChannelEntity;

class ChannelSelectCallback implements ChannelSelectListener {
    final JDPersonalFragment fragment;

    ChannelSelectCallback(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChannelSelected(ChannelEntity channelEntity) {
        // The selected entity is passed on unchanged.
        ChannelManager.getInstance().eliminateRedDot(fragment.mHttpGroupWithNPS.getHttpGroup(),
                channelEntity, fragment.channelMessageListener);
    }
}
