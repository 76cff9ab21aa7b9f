/*
 * Check-in button handler: it disables the sign-rank button, reports a Shop_ShopCheckIn event that
 * names the rank-list activity class, and posts CheckInRankRunnable with a delay argument of 500.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.jdreactFramework.activities.JDReactNativeSignRankingListActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class GoodShopCheckInClickListener implements View.OnClickListener {

    final JShopGoodShopFragment fragment;

    GoodShopCheckInClickListener(JShopGoodShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // While the button is disabled, repeat taps are blocked until the runnable enables it
        // again.
        fragment.signRank.setEnabled(false);
        JDMtaUtils.sendCommonData(fragment.activity, "Shop_ShopCheckIn", "", "", fragment.activity,
                "", JDReactNativeSignRankingListActivity.class.getName(), "", "Shop_ShopStreet", "");
        fragment.post(new CheckInRankRunnable(this), 500);
    }
}
