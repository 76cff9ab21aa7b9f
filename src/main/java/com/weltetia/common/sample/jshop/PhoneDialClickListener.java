/*
 * Click handler that records a phone-tap analytics event for the shop, then opens the dialer
 * prefilled with the number held in shopAddress, without placing the call.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class PhoneDialClickListener implements android.view.View.OnClickListener {

    final JshopDetailActivity activity;

    PhoneDialClickListener(JshopDetailActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // The event is sent before dialing, so it is recorded even if dialing fails.
        JDMtaUtils.sendCommonData(activity, "ShopDetail_PhoneNum", "",
                "", activity, activity.mShopId, JshopDetailActivity.class.getName(),
                "", "Shop_ShopDetail", activity.mShopId);// 电话
        try {
            // Uses the text before the first "转" when present, e.g. "400-1234转5" dials
            // "400-1234"; otherwise dials the whole text.
            if (activity.shopAddress.contains("转")) {
                Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.shopAddress.substring(0, activity.shopAddress.indexOf("转"))));
                activity.startActivity(dial);// 跳转到电话拨号界面
            } else {
                Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.shopAddress));
                activity.startActivity(dial);// 跳转到电话拨号界面
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
