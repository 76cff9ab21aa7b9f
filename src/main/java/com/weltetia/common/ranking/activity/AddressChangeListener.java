/*
 * Handles a region picked in the address popup for the ranking list page. It stores the region on
 * the activity, persists it, shows it in the title bar, and then rebuilds the category pages.
 */
package com.weltetia.common.ranking.activity;

import com.weltetia.common.ranking.bean.RankAddress;
import com.weltetia.common.ranking.util.RankAddressUtil;
import com.weltetia.common.ranking.view.AddressPopupWindow;

/**
 * 在地区弹框中选了地区：保存、显示并重建各分类页
 */
class AddressChangeListener implements AddressPopupWindow.OnAddressSelectListener {
    final RankingListActivity activity;

    AddressChangeListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSelected(RankAddress address) {
        activity.rankAddress = address;
        RankAddressUtil.saveAddress(activity.getApplicationContext(), address);
        RankAddressUtil.showAddress(activity.cityText, address);
        // Runs only after rankAddress is assigned and saved, so anything reloadFragments reads
        // from the activity already sees the new region.
        activity.reloadFragments();
    }
}
