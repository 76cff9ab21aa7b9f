/*
 * Handles the result of a password-expiry-time request in the confirm-bind flow. On success it
 * forwards the phone number, country code and expiry time to the code-entry screen with unbind set
 * to true, then closes this activity. On error or failure it only shows a toast.
 */
package com.weltetia.app.mall.login;

import android.content.Intent;

import com.weltetia.jdsdk.widget.ToastUtils;

import jd.wjlogin_sdk.common.listener.OnGetMessagePwdExpireTimeCallback;
import jd.wjlogin_sdk.model.FailResult;

import org.json.JSONObject;

class RegisterConfirmBindPwdExpireCallback implements OnGetMessagePwdExpireTimeCallback {
    final RegisterConfirmBindActivty activity;

    RegisterConfirmBindPwdExpireCallback(RegisterConfirmBindActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int invalidTime) {
        Intent intent = new Intent(activity, InputMessageCodeActivity.class);
        intent.putExtra("phoneNum", activity.phoneNum);
        intent.putExtra("countryCode", activity.countryCode);
        intent.putExtra("unbind", true);
        intent.putExtra("pwdExpireTime", invalidTime);
        intent.putExtra("com.360buy:singleInstanceFlag", true);
        // Both flags are copied from the launching intent, defaulting to -1 and 0 when absent, so
        // the next screen sees the same resend and navigation settings.
        intent.putExtra("com.360buy:loginResendFlag", activity.getIntent().getIntExtra("com.360buy:loginResendFlag", -1));
        intent.putExtra("com.360buy:navigationDisplayFlag", activity.getIntent().getIntExtra("com.360buy:navigationDisplayFlag", 0));

        activity.startActivityInFrame(intent);
        // Finishing after the start replaces this screen, so going back from the code screen does
        // not return here.
        activity.finish();
    }

    @Override
    public void onError(String json) {
        // Starts empty: a null payload, unparsable JSON or a missing errMsg key all end in a toast
        // with empty text.
        String errMsg = "";
        if (json != null) {
            try {
                JSONObject jsonResult = new JSONObject(json);
                errMsg = jsonResult.getString("errMsg");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ToastUtils.showToast(activity, errMsg);
    }

    @Override
    public void onFail(FailResult result) {
        String message = result.getMessage();

        switch (result.getReplyCode()) {
            case 23:
                ToastUtils.showToast(activity, message);
                break;
            case 31:
                ToastUtils.showToast(activity, message);
                break;
            default:
                ToastUtils.showToast(activity, message);
                break;
        }
    }
}
