/*
 * Listener for fetching a payment web url. A non-empty url is passed to PayUtils.doPayWithWebURL
 * with "1", while an error or an empty url sends the user to the order list.
 */
package com.weltetia.app.mall.settlement.CompleteOrder;

import android.text.TextUtils;

import com.weltetia.app.mall.utils.JumpUtils2;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;

class PayUrlListener implements CommonBase.BrowserAllUrlListener {
    final CompleteOrderActivity activity;
    PayUrlListener(CompleteOrderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReady() {

    }

    @Override
    public void onError(HttpError error) {
        JumpUtils2.toOrderList(activity);
    }

    @Override
    public void onComplete(String url) {
        // A null or empty url is treated the same as an error.
        if (!TextUtils.isEmpty(url)) {
            PayUtils.doPayWithWebURL(activity, url, "1");
        } else {
            JumpUtils2.toOrderList(activity);
        }
    }
}
