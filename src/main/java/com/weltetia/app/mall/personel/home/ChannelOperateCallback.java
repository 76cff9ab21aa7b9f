/*
 * Red-dot clear listener for the personal home adapter. It asks ChannelManager to eliminate red
 * dots through the fragment's HTTP group, sending an entity with operate 2 and no result callback.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.app.mall.personel.home.adapter.PersonalHomeAdapter;
import com.weltetia.app.mall.personel.home.config.ChannelManager;
import com.weltetia.common.entity.personal.ChannelEntity;

class ChannelOperateCallback implements PersonalHomeAdapter.ClearRedDotListener {
    final JDPersonalFragment fragment;

    ChannelOperateCallback(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClearRedDot() {
        ChannelEntity entity = new ChannelEntity();
        // No channel number is set, unlike the per-channel entity that ChannelSelectCallback
        // forwards.
        entity.channelNumber = null;
        entity.operate = 2;

        ChannelManager.getInstance().
                eliminateRedDot(fragment.mHttpGroupWithNPS.getHttpGroup(), entity, null);
    }
}
