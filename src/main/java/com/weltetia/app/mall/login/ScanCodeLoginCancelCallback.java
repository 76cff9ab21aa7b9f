/*
 * Callback for cancelling a scanned QR login. Success and error are only written to the debug log
 * under the scan activity's tag, and failure does nothing, so no screen change follows any
 * outcome.
 */
package com.weltetia.app.mall.login;

import com.weltetia.corelib.utils.Log;

import jd.wjlogin_sdk.common.listener.OnQrcodeConfirmLoginCallback;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.QrCodeScannedResult;

class ScanCodeLoginCancelCallback implements OnQrcodeConfirmLoginCallback {
    final ScanCodeLoginActivity activity;

    ScanCodeLoginCancelCallback(ScanCodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Log.d("ScanCodeLoginActivity", "cancelQRCodeLogined onSuccess");
    }

    @Override
    public void onFail(FailResult failResult, QrCodeScannedResult result) {

    }

    @Override
    public void onError(String errMsg) {
        Log.d("ScanCodeLoginActivity", "cancelQRCodeLogined onError");
    }
}
