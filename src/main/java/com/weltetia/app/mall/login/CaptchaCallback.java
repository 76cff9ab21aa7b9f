/*
 * Receives the three outcomes of the QrCallback request made for RegisterActivity and updates the
 * image-code state on that activity. Each method first calls showLoading(false). onDetail hands
 * the returned body to a CaptchaResultTask posted through myActivity. onResult toasts the message,
 * hides verifyLayout and clears imageCodeRequired, while onError only toasts.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONObject;

import jd.wjlogin_sdk.login.callback.QrCallback;
import jd.wjlogin_sdk.model.ApiResponse;
import jd.wjlogin_sdk.model.ResponseBody;

final class CaptchaCallback implements QrCallback {
    final RegisterActivity activity;

    CaptchaCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDetail(ResponseBody info) {
        this.activity.showLoading(false);
        this.activity.myActivity.post(new CaptchaResultTask(this, info));
    }

    @Override
    public final void onResult(ApiResponse result) {
        this.activity.showLoading(false);
        ToastUtils.showToast(this.activity, result.getMessage());
        this.activity.verifyLayout.setVisibility(View.GONE);
        this.activity.imageCodeRequired = false;
    }

    @Override
    public final void onError(String result) {
        this.activity.showLoading(false);
        // Stays empty when result is null or has no errMsg, so the toast then shows an empty
        // string.
        String error = "";
        if (result != null) {
            try {
                error = new JSONObject(result).getString("errMsg");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ToastUtils.showToast(this.activity, error);
    }
}
