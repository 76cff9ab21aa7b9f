/*
 * Runs after the location result is expected. When a location exists and no province has been
 * chosen yet, it adopts the located region, saves it, shows it and requests rankings.
 */
package com.weltetia.common.ranking.activity;

import android.text.TextUtils;

import com.weltetia.common.ranking.util.RankAddressUtil;

/**
 * 没有保存过地址时，定位结果出来后用定位地址请求榜单
 */
class LocationWaitTask implements Runnable {
    final RankHomeActivity activity;

    LocationWaitTask(RankHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A current address with a province id is never overwritten. Example: if proviceId is
        // empty and locationAddress is set, the location is used; otherwise nothing happens.
        // currentAddress itself must be non-null.
        if (activity.locationAddress != null && TextUtils.isEmpty(activity.currentAddress.proviceId)) {
            activity.currentAddress = activity.locationAddress;
            RankAddressUtil.saveAddress(activity.getApplicationContext(), activity.currentAddress);
            RankAddressUtil.showAddress(activity.cityText, activity.currentAddress);
            activity.requestRankData();
        }
    }
}
