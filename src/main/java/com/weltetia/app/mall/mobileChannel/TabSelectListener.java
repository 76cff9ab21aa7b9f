/*
 * Passes the tab's tag, button and info unchanged to the channel list view.
 */
package com.weltetia.app.mall.mobileChannel;

import android.widget.RadioButton;

import com.weltetia.app.mall.utils.ui.view.channel.ChannelTab;
import com.weltetia.common.entity.ChannelTabInfo;

/**
 * 分类标签切换时，商品列表换到该标签的商品
 */
class TabSelectListener implements ChannelTab.OnTabSelectedListener {
    final JDMobileChannel activity;

    TabSelectListener(JDMobileChannel activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int tag, RadioButton radioButton, ChannelTabInfo tabInfo) {
        // The list view may not be set yet; a tab change before then is dropped.
        if (activity.channelListView != null) {
            activity.channelListView.onTabSelected(tag, radioButton, tabInfo);
        }
    }
}
