package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.jdsdk.widget.ToastUtils;

import jd.wjlogin_sdk.common.listener.OnRefreshCheckCodeCallback;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.PicDataInfo;

/**
 * 刷新验证码回调
 */
class RefreshCodeCallback implements OnRefreshCheckCodeCallback {

    final LoginFragment activity;

    RefreshCodeCallback(LoginFragment activity) {
        // Keeps the fragment that the refresh results are applied to.
        this.activity = activity;
    }

    @Override
    public void onSuccess(PicDataInfo oCheckCodeInfo) {
        // Success and error are handed to the fragment as posted tasks rather than touching views
        // directly in this callback.
        activity.post(new PicDisplayTask(this, oCheckCodeInfo));
    }

    @Override
    public void onFail(FailResult result) {
        activity.postShow();
        // Codes 17 and 18 are handled identically: the stored captcha is dropped and its row
        // hidden. Any other code leaves the row as it is, and every failure toasts the message.
        if (result.getReplyCode() == 17) {
            activity.picDataInfo = null;
            activity.verificationLayout.setVisibility(View.GONE);
        }
        if (result.getReplyCode() == 18) {
            activity.picDataInfo = null;
            activity.verificationLayout.setVisibility(View.GONE);
        }
        ToastUtils.showToast(result.getMessage());
    }

    @Override
    public void onError(String s) {
        activity.post(new LoginErrorTask(this, s));
    }

}
