/*
 * Password-expiry-time callback for the register screen. It ends the loading state on every
 * outcome. On success it launches the code-entry screen with unbind true, the expiry time and the
 * caller's resend and navigation flags, and finishes the register screen. Otherwise it shows a
 * toast with the error or failure message.
 */
package com.weltetia.app.mall.login;

import android.content.Intent;

import com.weltetia.jdsdk.widget.ToastUtils;

import jd.wjlogin_sdk.common.listener.OnGetMessagePwdExpireTimeCallback;
import jd.wjlogin_sdk.model.FailResult;

import org.json.JSONObject;

class RegisterPwdExpireCallback implements OnGetMessagePwdExpireTimeCallback {
    final RegisterActivity activity;

    RegisterPwdExpireCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int expireTime) {
        // Cleared first, on this and each other path, so the screen leaves its loading state
        // whatever the outcome.
        activity.setLoadingState(false);

        Intent intent = new Intent(activity, InputMessageCodeActivity.class);
        intent.putExtra("phoneNum", activity.phoneNum);
        intent.putExtra("countryCode", activity.countryCode);
        intent.putExtra("unbind", true);
        intent.putExtra("pwdExpireTime", expireTime);
        intent.putExtra("com.360buy:singleInstanceFlag", true);
        intent.putExtra("com.360buy:loginResendFlag", activity.getIntent().getIntExtra("com.360buy:loginResendFlag", -1));
        intent.putExtra("com.360buy:navigationDisplayFlag", activity.getIntent().getIntExtra("com.360buy:navigationDisplayFlag", 0));

        activity.startActivityInFrame(intent);

        activity.finish();
    }

    @Override
    public void onError(String errMsg) {
        activity.setLoadingState(false);
        // Stays empty when the payload is null or lacks a readable errMsg, which gives an empty
        // toast.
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

    @Override
    public void onFail(FailResult result) {
        activity.setLoadingState(false);
        String message = result.getMessage();

        // Reply codes 23, 31 and all others show the same server message.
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
