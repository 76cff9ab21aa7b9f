package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.QrCodeScannedResult;

/**
 * Result of telling the service that a QR code was scanned.
 */
public interface OnConfirmQRCodeScannedCallback {
    void onSuccess(String userId, String title, byte type, String logoUrl);

    void onError(String error);

    void onFail(FailResult failResult, QrCodeScannedResult qrCodeScannedResult, String logoUrl);
}
