/*
 * Shows a centered toast when a coupon request finishes, using the response's message field when
 * it has one.
 */
package com.weltetia.common.sample.jshopmember.ui;

import android.text.TextUtils;

import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONObject;

/**
 * 响应吐司
 */
class CouponResponseToastRunnable implements Runnable {
    final CouponRequestCallback callback;
    final HttpResponse response;

    CouponResponseToastRunnable(CouponRequestCallback callback, HttpResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        JSONObject json = response.getJSONObject();
        // The empty start lets a missing JSON body and an absent key reach the same fallback:
        // optString gives an empty string for a missing key, TextUtils.isEmpty accepts it, and the
        // default success text is used.
        String msg = "";
        if (json != null) {
            msg = json.optString("message");
        }
        if (TextUtils.isEmpty(msg)) {
            msg = "兑换成功~";
        }
        ToastUtils.showToastInCenter(callback.activity.getApplicationContext(), (byte) 2, msg, 0);
    }
}
