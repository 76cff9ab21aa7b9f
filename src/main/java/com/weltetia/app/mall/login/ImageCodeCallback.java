/*
 * Handles the ValidateCallback outcome of an image-code check on RegisterActivity. Details are
 * posted through myActivity as an ImageCodeResultTask. onResult drops registerModel for two
 * statuses and toasts the message. onError counts failures in activity.times and picks a toast
 * from errCode.
 */
package com.weltetia.app.mall.login;

import android.text.TextUtils;

import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONObject;

import jd.wjlogin_sdk.login.callback.ValidateCallback;
import jd.wjlogin_sdk.model.ApiResponse;
import jd.wjlogin_sdk.model.ResponseBody;

final class ImageCodeCallback implements ValidateCallback {
    final RegisterActivity activity;

    ImageCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDetail(ResponseBody info) {
        this.activity.showLoading(false);
        this.activity.myActivity.post(new ImageCodeResultTask(this, info));
    }

    @Override
    public final void onResult(ApiResponse result) {
        this.activity.showLoading(false);
        // Status 17 or 18 sets registerModel to null; any other status keeps it.
        if(result.getStatus() == 17){
            this.activity.registerModel = null;
        }
        if(result.getStatus() == 18){
            this.activity.registerModel = null;
        }
        ToastUtils.showToast(this.activity, result.getMessage());
    }

    @Override
    public final void onError(String result) {
        this.activity.showLoading(false);
        // Incremented before parsing, so null or unparseable errors are counted too.
        this.activity.times++;
        String message = "";
        String code = null;
        if (result != null) {
            try {
                JSONObject json = new JSONObject(result);
                // errMsg is read first; if it is missing, the exception skips errCode, so code
                // stays null and no toast follows.
                message = json.getString("errMsg");
                code = json.getString("errCode");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(code)) {
            // Code "-103" shows nothing. "-102" shows the fixed busy toast only once times reaches
            // 4, for example when times was 3 before this call. Any other code toasts errMsg.
            if (!code.equals("-103")) {
                if (code.equals("-102")) {
                    if (this.activity.times >= 4) {
                        ToastUtils.showToast("系统繁忙，请稍后再试!");
                    }
                } else {
                    ToastUtils.showToast(message);
                }
            }
        }
    }
}
