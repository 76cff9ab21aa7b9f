/*
 * Handles the answer to the combined image-code and phone-number check during registration, and
 * every path first ends the loading state. Success shows a confirmation dialog with action
 * "toRegist" that names the destination number. Reply code 22 opens the bind-confirmation screen
 * when a bind token comes back, or otherwise shows an "unbind" dialog. Other failures toast the
 * message and post a new picture if one was sent, and errors toast the errMsg taken from a JSON
 * error string.
 */
package com.weltetia.app.mall.login;

import android.content.Intent;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import jd.wjlogin_sdk.common.listener.CheckImageCodeAndPhoneNumCallBack;
import jd.wjlogin_sdk.model.BindResult;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.PicDataInfo;

import org.json.JSONObject;

class RegisterCheckCallback implements CheckImageCodeAndPhoneNumCallBack {
    final RegisterActivity activity;

    RegisterCheckCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(FailResult result, PicDataInfo picInfo) {
        // Delegates with no bind result, so reply code 22 then always takes the unbind-dialog
        // branch.
        onFail(result, picInfo, null);
    }

    @Override
    public void onFail(FailResult result, PicDataInfo picInfo, BindResult bindResult) {
        activity.setLoadingState(false);
        String msg = result.getMessage();
        if (result.getReplyCode() == 22) {
            if (bindResult != null && !TextUtils.isEmpty(bindResult.getToken())) {
                JDMtaUtils.onClick(JdSdk.getInstance().getApplication(), "NewLogin_RegUnbindWindow", "RegisterActivity");
                String token = bindResult.getToken();
                // The token is cached under "user_name" with "user_need_show" set to "1", and is
                // also passed as "pin" to the next screen. Finishing the activity removes
                // registration from the back stack.
                LoginParamCache.getInstance().put("user_name", token);
                LoginParamCache.getInstance().put("user_need_show", "1");
                Intent intent = new Intent(activity, RegisterConfirmBindActivty.class);
                intent.putExtra("headImageUrl", bindResult.getUrl());
                intent.putExtra("pin", token);
                intent.putExtra("phoneNum", activity.phoneNum);
                intent.putExtra("countryCode", activity.countryCode);
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.showSubmitDialog(activity, activity.getResources().getString(R.string.regist_unbindMsg), activity.getResources().getString(R.string.regist_confirm), "unbind");
            }
        } else {
            ToastUtils.showToast(activity, msg);
            if (picInfo != null) {
                // The picture update runs later through activity.activity.post rather than inside
                // this callback.
                activity.activity.post(new RegisterShowPicRunnable(this, picInfo));
            }
        }
    }

    @Override
    public void onError(String errStr) {
        activity.setLoadingState(false);
        String errMsg = "";
        if (errStr != null) {
            try {
                JSONObject json = new JSONObject(errStr);
                // If errStr is null, is not JSON or lacks errMsg, errMsg stays empty and an empty
                // toast is shown.
                errMsg = json.getString("errMsg");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ToastUtils.showToast(activity, errMsg);
    }


    @Override
    public void onSuccess() {
        activity.setLoadingState(false);
        String messageCodeText = "";
        // Compares the text form of countryCode, so code 86 shows the bare number. Any other code
        // is prefixed; for example, 852 with phone 12345678 gives "(+852)12345678" after the
        // sendTo text and a blank line.
        if ("86".equals(String.valueOf(activity.countryCode))) {
            //国内号码不显示区号
            messageCodeText = activity.getResources().getString(R.string.regist_sendTo) + "\n\n" + activity.phoneNum;
        } else {
            messageCodeText = activity.getResources().getString(R.string.regist_sendTo) + "\n\n" + "(+" + activity.countryCode + ")" + activity.phoneNum;
        }
        JDMtaUtils.onClick(JdSdk.getInstance().getApplication(), "NewLogin_RegMsgWindow", "RegisterActivity");
        activity.showSubmitDialog(activity, messageCodeText, activity.getResources().getString(R.string.regist_confirm), "toRegist");
    }
}
