/*
 * When a channel with a red dot is selected, clears the dot on the entity and asks ChannelManager
 * to remove it on the server, using the activity's async HTTP pool.
 */
package com.weltetia.app.mall.personel.home.adapter;

import com.weltetia.app.mall.personel.home.ChannelSelectListener;
import com.weltetia.app.mall.personel.home.config.ChannelManager;
import com.weltetia.common.entity.personal.ChannelEntity;

/**
 * 选中常用渠道：请求消除它的红点
 */
final class MoreEntranceCallback implements ChannelSelectListener {

    final PersonalHomeAdapter adapter;

    MoreEntranceCallback(PersonalHomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChannelSelected(ChannelEntity entity) {
        if (entity != null && entity.isHasRedDot) {
            // The local flag is cleared before the request, so selecting the same channel again
            // sends no second request, whatever the server answers.
            entity.isHasRedDot = false;
            ChannelManager.getInstance().eliminateRedDot(adapter.activity.getHttpGroupaAsynPool(), entity, null);
        }
    }
}
