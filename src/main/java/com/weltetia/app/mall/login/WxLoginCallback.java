/*
 * Receives the WeChat login outcome from the login SDK. Success posts a WxLoginSuccessTask through
 * the fragment. A failure is sent by reply code to the bind page, a verify window, a one-button
 * dialog, an upgrade prompt or a toast, using the url and token from bindResult when present.
 * onError shows the errMsg of a JSON error reply as a short toast.
 */
package com.weltetia.app.mall.login;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import jd.wjlogin_sdk.common.listener.WXLoginCallback;
import jd.wjlogin_sdk.model.BindResult;
import jd.wjlogin_sdk.model.FailResult;

import org.json.JSONObject;

/**
 * Handles the WeChat login result.
 */
class WxLoginCallback implements WXLoginCallback {
    final LoginFragment activity;

    WxLoginCallback(LoginFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.post(new WxLoginSuccessTask(this));
    }

    @Override
    public void onFail(FailResult failResult, BindResult bindResult) {
        // The empty defaults make every url and token check below fall back to a toast when
        // bindResult is null.
        String url = "";
        String token = "";
        String message = failResult.getMessage();
        byte replyCode = failResult.getReplyCode();
        if (bindResult != null) {
            url = bindResult.getUrl();
            token = bindResult.getToken();
        }
        if (Log.D) {
            Log.i("LoginActivity weixinlogin onFail message", message);
            Log.i("LoginActivity weixinlogin onFail replyCode:", "" + failResult.getReplyCode());
        }

        if (failResult.getReplyCode() == 35 || failResult.getReplyCode() == 37) {
            // With 35 or 37, an empty url shows the message as a toast; the bind page opens only
            // when there is both a url and a bindResult.
            if (TextUtils.isEmpty(url)) {
                activity.showToast(message);
            } else {
                if (bindResult != null) {
                    Log.e("LoginActivity", " weixinlogin onFail message 1111"
                            + failResult.getReplyCode() + "跳转至绑定登陆页面");
                    activity.openBindPage(url, token);

                }
            }
        } else if (failResult.getReplyCode() >= -128
                && failResult.getReplyCode() <= -113) {
            // Codes -128 to -113 need both url and token for the verify window of type
            // 3login_toSMS; for example, -120 with an empty token only shows a toast.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(token)) {
                activity.showToast(message);
            } else {

                String resultUrl = activity.buildTokenUrl(failResult, url,
                        token);

                activity.showVerifyWindow(null, message, resultUrl, "3login_toSMS", "取消", "确定", replyCode);

            }

        } else if (failResult.getReplyCode() == 100) {

            // Codes 100, 106, 36 and 123 to 126 share one one-button window with the
            // regist_confirm text.
            activity.showOneButtonWindow(message, activity.getResources()
                    .getString(R.string.regist_confirm), replyCode);
        } else if (failResult.getReplyCode() == 106) {
            activity.showOneButtonWindow(message, activity.getResources()
                    .getString(R.string.regist_confirm), replyCode);
        } else if (failResult.getReplyCode() == 36) {

            activity.showOneButtonWindow(message, activity.getResources()
                    .getString(R.string.regist_confirm), replyCode);
        } else if (failResult.getReplyCode() >= 119
                && failResult.getReplyCode() <= 122) {
            if (TextUtils.isEmpty(url)) {
                activity.showToast(message);
            } else {
                try {

                    // Codes 119 to 122 with a url open a force_upgrade_jd_app prompt carrying that
                    // url; any exception from showing it is printed and dropped.
                    activity.showPromptWindow(activity.activity, message, "确定", "取消", "force_upgrade_jd_app", url, 0);

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        } else if (failResult.getReplyCode() >= 123
                && failResult.getReplyCode() <= 126) {
            activity.showOneButtonWindow(message, activity.getResources()
                    .getString(R.string.regist_confirm), replyCode);

        } else {
            // Any other code, including values between the ranges above such as 0, only shows the
            // message as a toast.
            activity.showToast(message);
        }
    }

    @Override
    public void onError(String jsonResult) {
        if (Log.D) {
            Log.e("WxAuthDebug", "Login with wechat code failed. Error " + jsonResult);
        }

        String error = "";
        // Null input leaves error empty; unparsable JSON or a missing errMsg gives a fixed generic
        // message.
        if (jsonResult != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonResult);
                error = jsonObject.getString("errMsg");
            } catch (Exception e) {
                e.printStackTrace();
                error = "矮油，程序出错了!";
            }
        }
        ToastUtils.shortToast(error);
    }
}
