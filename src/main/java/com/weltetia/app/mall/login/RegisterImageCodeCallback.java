/*
 * Receives the answer to whether registration needs an image code, and every path first ends the
 * loading state. Success posts a RegisterImageCodeRunnable that stores the picture and shows or
 * hides the code area. Failure toasts the message, hides the verify layout and marks the code as
 * not required. Errors toast the errMsg taken from JSON text, or an empty string.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.jdsdk.widget.ToastUtils;

import jd.wjlogin_sdk.common.listener.OnNeedImageCodeCallBack;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.PicDataInfo;

import org.json.JSONObject;

class RegisterImageCodeCallback implements OnNeedImageCodeCallBack {
    final RegisterActivity activity;

    RegisterImageCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PicDataInfo picInfo2) {
        activity.setLoadingState(false);
        activity.activity.post(new RegisterImageCodeRunnable(this, picInfo2));
    }

    @Override
    public void onFail(FailResult result) {
        activity.setLoadingState(false);
        ToastUtils.showToast(activity, result.getMessage());
        activity.verifyLayout.setVisibility(View.GONE);
        // With this flag cleared, RegisterDialogCancelListener no longer resets and refreshes the
        // code on a later cancel.
        activity.imageCodeRequired = false;
    }

    @Override
    public void onError(String errStr) {
        activity.setLoadingState(false);
        String errMsg = "";
        if (errStr != null) {
            try {
                JSONObject json = new JSONObject(errStr);
                errMsg = json.getString("errMsg");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ToastUtils.showToast(activity, errMsg);
    }
}
