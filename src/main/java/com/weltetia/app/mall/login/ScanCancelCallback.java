/*
 * Receives the outcome of cancelling a scan-code login and only writes debug log lines on success
 * or error. None of its methods changes state on ScanCodeLoginActivity.
 */
package com.weltetia.app.mall.login;

import com.weltetia.corelib.utils.Log;

import jd.wjlogin_sdk.login.callback.RegisterCallback;
import jd.wjlogin_sdk.model.ApiResponse;
import jd.wjlogin_sdk.model.HintInfo;

final class ScanCancelCallback implements RegisterCallback{
    final ScanCodeLoginActivity activity;

    ScanCancelCallback(ScanCodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        Log.d("ScanCodeLoginActivity", "cancelQRCodeLogined onSuccess");
    }

    @Override
    public final void onError(String result) {
        Log.d("ScanCodeLoginActivity", "cancelQRCodeLogined onError");
    }

    @Override
    public final void onResult(ApiResponse result, HintInfo hintInfo) {

    }
}
