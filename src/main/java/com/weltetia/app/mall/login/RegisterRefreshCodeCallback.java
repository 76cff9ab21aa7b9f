/*
 * Handles the result of refreshing the registration image code, and every path first ends the
 * loading state. Success posts a RegisterRefreshRunnable that stores and shows the new picture.
 * Failure toasts the message and drops the stored picture for reply codes 17 and 18. Errors
 * increase the activity's times counter and then decide whether to toast.
 */
package com.weltetia.app.mall.login;

import android.text.TextUtils;

import com.weltetia.jdsdk.widget.ToastUtils;

import jd.wjlogin_sdk.common.listener.OnRefreshCheckCodeCallback;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.PicDataInfo;

import org.json.JSONObject;

class RegisterRefreshCodeCallback implements OnRefreshCheckCodeCallback {
    final RegisterActivity activity;

    RegisterRefreshCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PicDataInfo picInfo2) {
        activity.setLoadingState(false);
        activity.activity.post(new RegisterRefreshRunnable(this, picInfo2));
    }

    @Override
    public void onFail(FailResult result) {
        activity.setLoadingState(false);
        if (result.getReplyCode() == 17) {
            activity.picDataInfo = null;
        }
        if (result.getReplyCode() == 18) {
            activity.picDataInfo = null;
        }
        ToastUtils.showToast(activity, result.getMessage());
    }

    @Override
    public void onError(String result) {
        activity.setLoadingState(false);
        // times counts every error, whatever its code, and is not reset in this callback.
        activity.times++;
        String errMsg = "";
        String errCode = null;
        if (result != null) {
            try {
                JSONObject json = new JSONObject(result);
                errMsg = json.getString("errMsg");
                errCode = json.getString("errCode");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A missing errCode or "-103" shows nothing. "-102" shows the busy message only once times
        // reaches 4, for example on the fourth error counted. Any other code toasts errMsg.
        if (!TextUtils.isEmpty(errCode) && !errCode.equals("-103")) {
            if (errCode.equals("-102")) {
                if (activity.times >= 4) {
                    ToastUtils.showToast("系统繁忙，请稍后再试!");
                }
            } else {
                ToastUtils.showToast(errMsg);
            }
        }
    }
}
