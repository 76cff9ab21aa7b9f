/*
 * Callback for sending a registration message code from the register screen. Every outcome first
 * clears the loading state. Success opens the code-entry screen with unbind false and finishes the
 * register screen, while failure and error show a toast.
 */
package com.weltetia.app.mall.login;

import android.content.Intent;

import com.weltetia.jdsdk.widget.ToastUtils;

import jd.wjlogin_sdk.common.listener.OnGetMessageCodeCallback;
import jd.wjlogin_sdk.model.FailResult;

import org.json.JSONObject;

class RegisterMessageCodeCallback implements OnGetMessageCodeCallback {
    final RegisterActivity activity;

    RegisterMessageCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int expireTime) {
        activity.setLoadingState(false);
        Intent intent = new Intent(activity, InputMessageCodeActivity.class);
        intent.putExtra("phoneNum", activity.phoneNum);
        intent.putExtra("countryCode", activity.countryCode);
        // unbind is false here, unlike the two password-expiry callbacks, which pass true to the
        // same screen.
        intent.putExtra("unbind", false);
        intent.putExtra("pwdExpireTime", expireTime);
        intent.putExtra("com.360buy:singleInstanceFlag", true);
        // A missing resend flag is sent as -1 and a missing navigation flag as 0.
        intent.putExtra("com.360buy:loginResendFlag", activity.getIntent().getIntExtra("com.360buy:loginResendFlag", -1));
        intent.putExtra("com.360buy:navigationDisplayFlag", activity.getIntent().getIntExtra("com.360buy:navigationDisplayFlag", 0));

        activity.startActivityInFrame(intent);
        activity.finish();
    }

    @Override
    public void onFail(FailResult result) {
        activity.setLoadingState(false);
        String message = result.getMessage();

        switch (result.getReplyCode()) {
            case 23:
            case 31:
            default:
        }
        // The server message is shown whatever the reply code.
        ToastUtils.showToast(activity, message);
    }

    @Override
    public void onError(String errMsg) {
        activity.setLoadingState(false);
        // If the payload is null or cannot be read as JSON with an errMsg key, the toast shows
        // empty text.
        String errorMsg = "";
        if (errMsg != null) {
            try {
                JSONObject errObj = new JSONObject(errMsg);
                errorMsg = errObj.getString("errMsg");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ToastUtils.showToast(activity, errorMsg);
    }
}
