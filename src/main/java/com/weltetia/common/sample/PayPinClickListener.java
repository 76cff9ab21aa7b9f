/*
 * Click handler that opens the stored url through CommercialJumper, but only when both the url and
 * the pin are non-empty.
 */
package com.weltetia.common.sample;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.jdsdk.utils.URLParamMap;

final class PayPinClickListener implements View.OnClickListener {
    final JshopNoPayPinActivity activity;
    final String pin;
    final String url;

    PayPinClickListener(JshopNoPayPinActivity jshopNoPayPinActivity, String str, String str2) {
        activity = jshopNoPayPinActivity;
        url = str;
        pin = str2;
    }

    @Override
    public final void onClick(View view) {
        // The pin is only checked and never sent, so an empty pin makes the click do nothing even
        // when a url is set.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(pin)) {
            URLParamMap uRLParamMap = new URLParamMap();
            // The url travels as the single entry of a URLParamMap.
            uRLParamMap.put("", url);
            CommercialJumper.jump(activity, "", uRLParamMap);
        }
    }
}
