package com.weltetia.common.ranking.activity;

import com.weltetia.common.ranking.bean.RankAddress;
import com.weltetia.common.ranking.util.RankAddressUtil;
import com.weltetia.common.ranking.view.AddressPopupWindow;

/**
 * 在地区弹框中选了地区：保存、显示并重新请求榜单
 */
class AddressSelectListener implements AddressPopupWindow.OnAddressSelectListener {
    final RankHomeActivity activity;

    AddressSelectListener(RankHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSelected(RankAddress address) {
        activity.currentAddress = address;
        RankAddressUtil.saveAddress(activity.getApplicationContext(), address);
        RankAddressUtil.showAddress(activity.cityText, address);
        activity.requestRankData();
    }
}
