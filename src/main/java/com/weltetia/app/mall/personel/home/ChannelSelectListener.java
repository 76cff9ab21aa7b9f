/*
 * Callback invoked with the channel entity the user selected.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.common.entity.personal.ChannelEntity;

public interface ChannelSelectListener {
    void onChannelSelected(ChannelEntity entity);
}
