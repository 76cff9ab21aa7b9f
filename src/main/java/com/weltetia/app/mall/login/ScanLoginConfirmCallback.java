/*
 * Handles the RegisterCallback outcome of confirming a scanned login in ScanCodeLoginActivity.
 * Each method starts with showLoading(false). Success toasts and calls finishScanLogin, and errors
 * show an error window with code -1. Results are routed by status to an error, confirm or retry
 * window, or to a toast plus notifyLoginFailed.
 */
package com.weltetia.app.mall.login;

import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONObject;

import jd.wjlogin_sdk.login.callback.RegisterCallback;
import jd.wjlogin_sdk.model.ApiResponse;
import jd.wjlogin_sdk.model.HintInfo;

final class ScanLoginConfirmCallback implements RegisterCallback{
    final ScanCodeLoginActivity activity;

    ScanLoginConfirmCallback(ScanCodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        this.activity.showLoading(false);
        ToastUtils.showToast("授权登录成功");
        this.activity.finishScanLogin();
    }

    @Override
    public final void onError(String result) {
        this.activity.showLoading(false);
        String message = "";
        if (result != null) {
            try {
                message = new JSONObject(result).getString("errMsg");
            } catch (Exception e) {
                e.printStackTrace();
                // A null result keeps the empty message, while unparseable text or a missing
                // errMsg uses this fixed fallback instead.
                message = "矮油，程序出错了！";
            }
        }
        this.activity.showError("示例商城网页版登录确认", message, (byte) -1);
    }

    @Override
    public final void onResult(ApiResponse result, HintInfo hintInfo) {
        this.activity.showLoading(false);
        String message = result.getMessage();
        // Status 1 uses activity.resultCode. 54 and 55 turn hintInfo into text with getHintText
        // for the confirm and retry windows, and 11 to 14 toast and report failure. Any other
        // status shows an error with code -1.
        switch(result.getStatus()){
            case 1:
                this.activity.showError("示例商城网页版登录确认", message, this.activity.resultCode);
                break;
            case 54:
                String hint = this.activity.getHintText(hintInfo);
                this.activity.showConfirmWindow(hint, message, this.activity.resultCode);
                break;
            case 55:
                String hint2 = this.activity.getHintText(hintInfo);
                this.activity.showRetryWindow(hint2, message, this.activity.resultCode);
                break;
            case 11:
            case 12:
            case 13:
            case 14:
                ToastUtils.showToast(message);
                this.activity.notifyLoginFailed();
                break;
            default:
                this.activity.showError("示例商城网页版登录确认", message, (byte) -1);
        }
    }
}
