/*
 * Receives the QQ login outcome from the login SDK. Success posts a QqLoginSuccessTask through the
 * fragment. A failure is routed by reply code to the bind page, a verify window, a one-button
 * dialog, an upgrade prompt or a plain toast, using the url and token from bindResult when
 * present. onError shows the errMsg of a JSON error reply.
 */
package com.weltetia.app.mall.login;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import jd.wjlogin_sdk.common.listener.TencentLoginCallback;
import jd.wjlogin_sdk.model.BindResult;
import jd.wjlogin_sdk.model.FailResult;

import org.json.JSONObject;

/**
 * Handles the QQ/Tencent login result.
 */
class QqLoginCallback implements TencentLoginCallback {
    final LoginFragment activity;

    QqLoginCallback(LoginFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.post(new QqLoginSuccessTask(this));
    }

    @Override
    public void onFail(FailResult failResult, BindResult bindResult) {
        // The empty defaults mean that, with no bindResult, the url and token checks below see
        // empty values and fall back to a toast.
        String message = "";

        String url = "";
        String token = "";

        byte replyCode = failResult.getReplyCode();

        message = failResult.getMessage();
        if (bindResult != null) {
            url = bindResult.getUrl();
            token = bindResult.getToken();
        }

        // With 35 or 37 and no bindResult, nothing is shown at all.
        if (failResult.getReplyCode() == 35 || failResult.getReplyCode() == 37) {
            if (bindResult != null) {
                if (Log.E)
                    Log.e("LoginActivity", " qqlogin onFail message 222"
                            + failResult.getReplyCode() + "跳转至绑定登陆页面");
                activity.openBindPage(url, token);
            }

        } else if (failResult.getReplyCode() == 36) {

            activity.showOneButtonWindow(failResult.getMessage(), activity
                    .getResources().getString(R.string.regist_confirm), replyCode);
        } else if (failResult.getReplyCode() >= -128
                && failResult.getReplyCode() <= -113) {
            // Reply codes -128 to -113 are the 16 lowest byte values. A verify window of type
            // 3login_toSMS needs both url and token; for example, -115 with a token but an empty
            // url only shows a toast.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(token)) {
                activity.showToast(message);
            } else {
                String resultUrl = activity.buildTokenUrl(failResult, url,
                        token);

                activity.showVerifyWindow(null, message, resultUrl, "3login_toSMS", "取消", "确定", replyCode);

            }

        } else if (failResult.getReplyCode() == 100) {
            activity.showOneButtonWindow(message, activity.getResources()
                    .getString(R.string.regist_confirm), replyCode);
        } else if (failResult.getReplyCode() == 106) {
            activity.showOneButtonWindow(message, activity.getResources()
                    .getString(R.string.regist_confirm), replyCode);
        } else if (failResult.getReplyCode() >= 119
                && failResult.getReplyCode() <= 122) {
            if (TextUtils.isEmpty(url)) {
                activity.showToast(message);
            } else {
                try {

                    // Codes 119 to 122 with a url open a prompt of type force_upgrade_jd_app
                    // carrying that url, the type DialogConfirmListener handles by opening the url
                    // in a browser. Exceptions here are printed and dropped.
                    activity.showPromptWindow(activity.activity, message, "确定", "取消", "force_upgrade_jd_app", url, 0);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        } else if (failResult.getReplyCode() >= 123
                && failResult.getReplyCode() <= 126) {

            // Codes 36, 100, 106 and 123 to 126 all get the same one-button window with the
            // regist_confirm text.
            activity.showOneButtonWindow(message, activity.getResources()
                    .getString(R.string.regist_confirm), replyCode);
        } else {
            activity.showToast(message);
        }


    }

    @Override
    public void onError(String jsonResult) {
        String error = "";
        // A null reply leaves error empty, and a reply that fails to parse or lacks errMsg gives a
        // fixed generic message; a toast is shown either way.
        if (jsonResult != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonResult);
                error = jsonObject.getString("errMsg");
            } catch (Exception e) {
                e.printStackTrace();
                error = "矮油，程序出错了！";
            }

        }
        ToastUtils.showToast(error);
    }
}
