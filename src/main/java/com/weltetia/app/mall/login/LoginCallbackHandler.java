/*
 * Turns each outcome of a login attempt into UI on the owning LoginFragment. Every callback calls
 * postShow first. The reply code then picks the reaction: success goes to onLoginSuccess, while
 * errors and failures become a toast, the inline toast layout, or one of the fragment's dialog
 * windows. When a captcha comes back, onFail stores it on the fragment, reveals the verification
 * row and posts a VerificationImageTask to decode and show the image. The fragment's redirectUrl
 * and loginStatusCode fields together count consecutive code 6 or 7 failures for the same user
 * name.
 */
package com.weltetia.app.mall.login;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.widget.ToastUtils;

import jd.wjlogin_sdk.common.listener.OnLoginCallback;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.JumpResult;
import jd.wjlogin_sdk.model.PicDataInfo;

import org.json.JSONObject;

/**
 * 登录回调处理类
 */
class LoginCallbackHandler implements OnLoginCallback {

    /**
     * Fragment whose views and state every callback reads and writes; set once in the constructor
     * and also read by VerificationImageTask.
     */
    final LoginFragment activity;

    LoginCallbackHandler(LoginFragment activity) {
        this.activity = activity;
    }

    // 登录成功
    @Override
    public void onSuccess() {
        if (Log.D) {
            Log.d("LoginActivity", "jdLogin  onSuccess Message");
        }
        // postShow is called before any branch in every callback, so it runs on success, error and
        // failure alike.
        activity.postShow();
        activity.onLoginSuccess();
    }
    // 登录出现系统错误
    @Override
    public void onError(String str) {
        activity.postShow();
        // A null payload toasts an empty string. A payload that is not JSON or has no errMsg falls
        // into the catch and toasts the fixed error text. For example, {"errMsg":"busy"} toasts
        // "busy".
        String errorDescription = "";
        if (str == null) errorDescription = "" ;
        else {
            try {
                errorDescription = (new JSONObject(str)).getString("errMsg");
            } catch (Exception e) {
                e.printStackTrace();
                errorDescription = "矮油，程序出错了！";
            }
        }
        ToastUtils.showToast(errorDescription);
    }
    // 登录失败
    @Override
    public void onFail(FailResult failResult, PicDataInfo picDataInfo) {
        activity.postShow();
        if (Log.D) {
            Log.d("LoginActivity", "jdLogin  onSuccess Message");
        }
        try {
            String message = failResult.getMessage();
            // A non-null picDataInfo means a captcha is required. It is stored on the fragment
            // before updateLoginButtonStatus runs, and the bytes are decoded in a task posted to
            // the fragment rather than here.
            if (picDataInfo != null) {
                activity.reportMta("NewLogin_VerificationCodeAp");
                activity.verificationDividerLine2.setVisibility(View.VISIBLE);
                activity.picDataInfo = picDataInfo;
                activity.verificationLayout.setVisibility(View.VISIBLE);
                activity.updateLoginButtonStatus();
                byte[] m_picData = activity.picDataInfo.getsPicData();
                activity.post(new VerificationImageTask(this, m_picData));
            }
            // 弹出错误 • 对应错误码 7/6
            byte errorcode = failResult.getReplyCode();
            // Codes 8 and 100 open a one-button window with the confirm label. Codes 6 and 7 go
            // through the repeat counter. Any other code shows a plain toast.
            if (failResult.getReplyCode() == 8)
                activity.showOneButtonWindow(message, activity.getResources().getString(R.string.regist_confirm), errorcode);
            else if (failResult.getReplyCode() == 7 || failResult.getReplyCode() == 6) {
                // redirectUrl holds the user name of the last 6/7 failure. The same name again
                // increments loginStatusCode, and a different name resets it to 1. For example,
                // three failures in a row for one name give counts 1, 2 and 3. The first two show
                // the inline toast, and the third opens the window offering findPasswordUrl.
                if (TextUtils.equals(activity.redirectUrl, activity.sUserName)) {
                    activity.loginStatusCode++;
                } else {
                    activity.redirectUrl = activity.sUserName;
                    activity.loginStatusCode = 1;
                }
                if (activity.loginStatusCode < 3) {
                    activity.toastText.setText(message);
                    activity.showToastLayout();
                } else
                    activity.showVerifyWindow(null, JdSdk.getInstance().getApplication().getString(R.string.login_error_3times), activity.findPasswordUrl, "toFindPwd", "确定", "找回密码", errorcode);
            } else if (failResult.getReplyCode() == 100)
                activity.showOneButtonWindow(message, activity.getResources().getString(R.string.regist_confirm), errorcode);
            else
                activity.showToast(message);
        } catch (Exception e) {
            // Exceptions inside the try, such as a null failResult, end here and are replaced by a
            // generic error toast instead of propagating.
            if (Log.D) {
                Log.d("LoginActivity","onLogin() onFail -->> msg : " + e);
            }
            ToastUtils.showToast("矮油，程序出错了!");
        }

    }
    // 需要跳转的错误
    @Override
    public void onFail(FailResult failResult, JumpResult jumpResult, PicDataInfo picDataInfo) {
        activity.postShow();
        if (Log.D) {
            Log.d("LoginActivity", "jdLogin  onSuccess Message");
        }
        try {
            // Jump failures carry a URL and token. The reply code decides whether they become a
            // verification window, an upgrade prompt, a one-button window or a toast.
            String errorUrl = jumpResult.getUrl();
            String token = jumpResult.getToken();
            String message = failResult.getMessage();
            byte errorcode = failResult.getReplyCode();
            // 弹出错误 • 对应错误码 -128 <= code <= -113
            if (failResult.getReplyCode() >= -128 && failResult.getReplyCode() <= -113) {
                // Both URL and token must be present. buildTokenUrl folds the token into the URL,
                // which is then shown with picDataInfo. If either is missing, it falls back to a
                // toast. Since the reply code is a byte, -128 is its lowest possible value.
                if (!TextUtils.isEmpty(errorUrl) && !TextUtils.isEmpty(token))
                {
                    errorUrl = activity.buildTokenUrl(failResult, errorUrl, token);
                    activity.showVerifyWindow(picDataInfo, message, errorUrl, "toSMS", "取消", "确定", errorcode);
                }
                else
                    activity.showToast(message);
            }
            // 弹出错误 • 对应错误码 103
            else if (failResult.getReplyCode() == 103) {
                // Code 103 opens the find-password style window with the URL as given, without a
                // token or captcha.
                activity.showVerifyWindow(null, message, errorUrl, "toFindPwd", "取消", "确定", errorcode);
            }
            // 弹出错误 • 对应错误码 106
            else if (failResult.getReplyCode() == 106)
                activity.showOneButtonWindow(message, activity.getResources().getString(R.string.regist_confirm), errorcode);
            // 强制升级
            else if (failResult.getReplyCode() >= 119 && failResult.getReplyCode() <= 122) {
                // Codes 119 to 122 show an upgrade prompt pointing at errorUrl. Without a URL
                // there is nothing to open, so only the message is toasted.
                if (TextUtils.isEmpty(errorUrl))
                    activity.showToast(message);
                else
                    try {
                        activity.showPromptWindow(activity.activity, message, "确定", "取消", "force_upgrade_jd_app", errorUrl, 0);
                    } catch (Exception e) {
                        // A failure here is printed and swallowed, so the outer generic error
                        // toast is not shown.
                        e.printStackTrace();
                    }
            }
            else if (failResult.getReplyCode() >= 123 && failResult.getReplyCode() <= 126)
                activity.showOneButtonWindow(message, activity.getResources().getString(R.string.regist_confirm), errorcode);
            else
                activity.showToast(message);

        }catch (Exception e) {
            if (Log.D) {
                Log.d("LoginActivity","onLogin() onFail -->> msg : " + e);
            }
            ToastUtils.showToast("矮油，程序出错了!");
        }
    }
}
