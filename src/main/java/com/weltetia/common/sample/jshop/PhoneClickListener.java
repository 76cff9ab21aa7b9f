/*
 * Records a tracking event on each tap before dialling, and cuts any extension part from the
 * stored number so only the main number reaches the dialer.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Opens the dialer for the shop phone number held in phoneNumber.
 */
class PhoneClickListener implements View.OnClickListener {
    final JshopDetailActivity activity;

    PhoneClickListener(JshopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The event is sent before the try block, so it is logged even when dialling then fails.
        JDMtaUtils.sendCommonData(this.activity, "ShopDetail_PhoneNum", "", "", this.activity, this.activity.mShopId, JshopDetailActivity.class.getName(), "", "Shop_ShopDetail", this.activity.mShopId);
        // Any exception, such as a null phoneNumber or no app that handles the dial intent, is
        // only printed, so the tap then has no visible effect.
        try {
            // Dial only the part before the extension marker
            if (this.activity.phoneNumber.contains("转")) {
                // For "12345转678" the substring ends at the marker, giving tel:12345.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.activity.phoneNumber.substring(0, this.activity.phoneNumber.indexOf("转"))));
                this.activity.startActivity(intent);
            } else {
                Intent intent2 = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.activity.phoneNumber));
                this.activity.startActivity(intent2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
