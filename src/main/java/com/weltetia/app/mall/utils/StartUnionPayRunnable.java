/*
 * Runnable that starts the UnionPay flow through UPPayAssistEx.startPayByJAR on the given
 * activity. PayActivity is the pay screen class, the two middle arguments are null, payUrl is the
 * payment data and "00" is the fixed final argument.
 */
package com.weltetia.app.mall.utils;

import android.app.Activity;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

class StartUnionPayRunnable implements Runnable {

    final CommonUtil util;
    final Activity   activity;
    final String     payUrl;

    StartUnionPayRunnable(CommonUtil util, Activity activity, String payUrl) {
        this.util = util;
        this.activity = activity;
        this.payUrl = payUrl;
    }

    public void run() {
        UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, payUrl, "00");
    }
}
