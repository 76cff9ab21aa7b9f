/*
 * Handles the ProfileCallback outcome of sending a registration code from RegisterActivity. Each
 * method calls showLoading(false) first. Status 22 opens the unbind dialog, other results toast
 * and refresh the captcha, errors toast errMsg, and success opens the sent-to dialog.
 */
package com.weltetia.app.mall.login;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseApplication;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONObject;

import jd.wjlogin_sdk.login.callback.ProfileCallback;
import jd.wjlogin_sdk.model.ApiResponse;
import jd.wjlogin_sdk.model.ResponseBody;

final class SendCodeCallback implements ProfileCallback {
    final RegisterActivity activity;

    SendCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ApiResponse result, ResponseBody info) {
        this.activity.showLoading(false);
        String message = result.getMessage();
        // The action strings "unbind" and "toRegist" passed to showDialog are the values
        // DialogConfirmClickListener and DialogCancelClickListener branch on.
        if (result.getStatus() == 22) {
            JDMtaUtils.onClick(BaseApplication.getInstance(), "NewLogin_RegUnbindWindow", "RegisterActivity");
            this.activity.showDialog(this.activity, this.activity.getResources().getString(R.string.regist_unbindMsg), this.activity.getResources().getString(R.string.regist_confirm), "unbind");
        } else {
            ToastUtils.showToast(this.activity, message);
            // Posted through myActivity even when info is null; CaptchaUpdateTask then changes
            // nothing.
            this.activity.myActivity.post(new CaptchaUpdateTask(this, info));
        }
    }

    @Override
    public final void onError(String result) {
        this.activity.showLoading(false);
        // Left empty when result is null or has no errMsg.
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

    @Override
    public final void onSuccess() {
        this.activity.showLoading(false);
        // Country code "86" shows the number alone after the text and a blank line. Another code,
        // such as "44" with number "123", gives the text, a blank line, then "(+44)123".
        String phoneString = "86".equals(this.activity.countryCode) ? this.activity.getResources().getString(R.string.regist_sendTo) + "\n\n" + this.activity.phoneNum : this.activity.getResources().getString(R.string.regist_sendTo) + "\n\n(+" + this.activity.countryCode + ")" + this.activity.phoneNum;
        JDMtaUtils.onClick(BaseApplication.getInstance(), "NewLogin_RegMsgWindow", "RegisterActivity");
        this.activity.showDialog(this.activity, phoneString, this.activity.getResources().getString(R.string.regist_confirm), "toRegist");
    }
}
