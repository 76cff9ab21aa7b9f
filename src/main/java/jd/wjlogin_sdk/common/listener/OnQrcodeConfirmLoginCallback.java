package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.QrCodeScannedResult;

/**
 * Result of confirming or cancelling a QR code sign-in.
 */
public interface OnQrcodeConfirmLoginCallback {
    void onSuccess();

    void onError(String error);

    void onFail(FailResult failResult, QrCodeScannedResult qrCodeScannedResult);
}
