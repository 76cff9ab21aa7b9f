/*
 * Handles the VoiceCallback outcome of requesting a code on the unbind path of RegisterActivity.
 * Each method first calls setLoadingState(false). onStatus opens InputMessageCodeActivity and
 * finishes the current screen, while onError and onResult only toast a message.
 */
package com.weltetia.app.mall.login;

import android.content.Intent;

import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONObject;

import jd.wjlogin_sdk.login.callback.VoiceCallback;
import jd.wjlogin_sdk.model.ApiResponse;

final class UnbindMessageCodeCallback implements VoiceCallback {
    final RegisterActivity activity;

    UnbindMessageCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStatus(int interval) {
        this.activity.setLoadingState(false);
        Intent intent = new Intent(this.activity, InputMessageCodeActivity.class);
        intent.putExtra("phoneNum", this.activity.phoneNum);
        intent.putExtra("countryCode", this.activity.countryCode);
        // true here, unlike MessageCodeCallback, so the code screen receives the unbind flag.
        intent.putExtra("unbind", true);
        intent.putExtra("pwdExpireTime", interval);
        intent.putExtra("com.360buy:singleInstanceFlag", true);
        // Resend and navigation flags are carried over from the current intent with defaults -1
        // and 0, and the SDK interval is passed on as pwdExpireTime.
        intent.putExtra("com.360buy:loginResendFlag", this.activity.getIntent().getIntExtra("com.360buy:loginResendFlag", -1));
        intent.putExtra("com.360buy:navigationDisplayFlag", this.activity.getIntent().getIntExtra("com.360buy:navigationDisplayFlag", 0));
        this.activity.startActivityInFrame(intent);
        // Called after the code screen is started, so this screen closes once it has been
        // launched.
        this.activity.finish();
    }

    @Override
    public final void onError(String result) {
        this.activity.setLoadingState(false);
        String message = "";
        if (result != null) {
            try {
                message = new JSONObject(result).getString("errMsg");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The toast shows an empty string when result is null or has no errMsg.
        ToastUtils.showToast(this.activity, message);
    }

    @Override
    public final void onResult(ApiResponse result) {
        this.activity.setLoadingState(false);
        String message = result.getMessage();
        // The status is read but does not change what is shown
        if (result.getStatus() != 23) {
            result.getStatus();
        }
        ToastUtils.showToast(this.activity, message);
    }
}
