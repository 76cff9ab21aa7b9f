/*
 * Handles a region picked in the address popup for the hot-event page. It stores the region on the
 * activity, persists it, shows it in the title bar, and then requests the event ranking again.
 */
package com.weltetia.common.ranking.activity;

import com.weltetia.common.ranking.bean.RankAddress;
import com.weltetia.common.ranking.util.RankAddressUtil;
import com.weltetia.common.ranking.view.AddressPopupWindow;

/**
 * 在地区弹框中选了地区：保存、显示并重新请求活动榜
 */
class AddressPopupCallback implements AddressPopupWindow.OnAddressSelectListener {
    final RankHotEventActivity activity;

    AddressPopupCallback(RankHotEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSelected(RankAddress address) {
        activity.address = address;
        RankAddressUtil.saveAddress(activity.getApplicationContext(), address);
        RankAddressUtil.showAddress(activity.cityText, address);
        // Comes last so the new request starts after activity.address already holds the chosen
        // region.
        activity.getHotEventData2();
    }
}
