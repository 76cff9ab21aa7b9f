/*
 * Handles the three outcomes of OnWeixinLoginCallback for LoginActivity. Success is posted to the
 * activity as a WeixinLoginSuccessRunnable. An error string is parsed as JSON for its errMsg and
 * shown as a toast. A result response is routed by its status byte, and by whether the forward
 * info has a url and ticket, to a message dialog, a single-button dialog, an upgrade dialog, a
 * two-button dialog or an account-binding page.
 */
package com.weltetia.app.mall.login;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import jd.wjlogin_sdk.common.listener.OnWeixinLoginCallback;
import jd.wjlogin_sdk.model.ApiResponse;
import jd.wjlogin_sdk.model.ForwardInfo;

import org.json.JSONObject;

final class WeixinLoginCallback implements OnWeixinLoginCallback {
    final LoginActivity activity;

    WeixinLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        this.activity.post(new WeixinLoginSuccessRunnable(this));
    }

    @Override
    public final void onError(String error) {
        if (Log.D) {
            Log.e("LoginTrace", "Login with wechat code failed. Error " + error);
        }
        // When error is null no parse is attempted and the toast text stays empty. Text that is
        // not JSON, or that lacks errMsg, gives the fixed fallback message instead.
        String string = "";
        if (error != null) {
            try {
                string = new JSONObject(error).getString("errMsg");
            } catch (Exception e) {
                e.printStackTrace();
                string = "矮油，程序出错了!";
            }
        }
        ToastUtils.shortToast(string);
    }

    @Override
    public final void onResult(ApiResponse apiResponse, ForwardInfo forwardInfo) {
        byte status = apiResponse.getStatus();
        String message = apiResponse.getMessage();
        // url and ticket stay empty when forwardInfo is null, which steers every later branch to a
        // message dialog.
        String url = "";
        String ticket = "";
        if (forwardInfo != null) {
            url = forwardInfo.getUrl();
            ticket = forwardInfo.getTicket();
        }
        if (Log.D) {
            Log.i("LoginActivity weixinlogin onFail message", message);
            Log.i("LoginActivity weixinlogin onFail replyCode:", "" + ((int) apiResponse.getStatus()));
        }
        // Statuses 35 and 37 open the binding page when there is a url, and otherwise show a
        // message dialog. A non-empty url already implies that forwardInfo is set.
        if (apiResponse.getStatus() == 35 || apiResponse.getStatus() == 37) {
            if (TextUtils.isEmpty(url)) {
                LoginActivity.showMessageDialog(this.activity, message);
            } else if (forwardInfo != null) {
                Log.e("LoginActivity", " weixinlogin onFail message 1111" + ((int) apiResponse.getStatus()) + "跳转至绑定登陆页面");
                LoginActivity.bindAccount(this.activity, url, ticket, 3);
            }
        } else if (apiResponse.getStatus() < -128 || apiResponse.getStatus() > -113) {
            if (apiResponse.getStatus() == 100) {
                LoginActivity.showSingleButtonDialog(this.activity, message, this.activity.getResources().getString(R.string.regist_confirm), status);
            } else if (apiResponse.getStatus() == 106) {
                LoginActivity.showSingleButtonDialog(this.activity, message, this.activity.getResources().getString(R.string.regist_confirm), status);
            } else if (apiResponse.getStatus() == 36) {
                LoginActivity.showSingleButtonDialog(this.activity, message, this.activity.getResources().getString(R.string.regist_confirm), status);
            } else if (apiResponse.getStatus() < 119 || apiResponse.getStatus() > 122) {
                if (apiResponse.getStatus() < 123 || apiResponse.getStatus() > 126) {
                    LoginActivity.showMessageDialog(this.activity, message);
                } else {
                    LoginActivity.showSingleButtonDialog(this.activity, message, this.activity.getResources().getString(R.string.regist_confirm), status);
                }
            } else if (TextUtils.isEmpty(url)) {
                LoginActivity.showMessageDialog(this.activity, message);
            } else {
                try {
                    // Exceptions while building the upgrade dialog are printed and otherwise
                    // ignored.
                    LoginActivity.showUpgradeDialog(this.activity, this.activity, message, "确定", "取消", "force_upgrade_jd_app", url, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(ticket)) {
            String forwardUrl = LoginActivity.buildForwardUrl(this.activity, apiResponse, url, ticket);
            LoginActivity.showTwoButtonDialog(this.activity, null, message, forwardUrl, "确定", "取消", "3login_toSMS", status);
        } else {
            LoginActivity.showMessageDialog(this.activity, message);
        }
    }
}
