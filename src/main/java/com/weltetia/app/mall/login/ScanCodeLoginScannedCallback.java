/*
 * Result handler for reporting a scanned QR code. Success stores the returned type and logo URL on
 * the activity and sends the login request. Failure and error clear loading, then choose a display
 * from the reply code, whether a scanned result came back, and the error payload.
 */
package com.weltetia.app.mall.login;

import jd.wjlogin_sdk.common.listener.OnConfirmQRCodeScannedCallback;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.QrCodeScannedResult;

import org.json.JSONObject;

class ScanCodeLoginScannedCallback implements OnConfirmQRCodeScannedCallback {
    final ScanCodeLoginActivity activity;

    ScanCodeLoginScannedCallback(ScanCodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(FailResult result, QrCodeScannedResult qrCodeScannedResult, String logoUrl) {
        activity.setLoading(false);
        String message = result.getMessage();

        // Reply code 1 is checked first, so it shows an error with the current type even when a
        // scanned result is present.
        if (result.getReplyCode() == 1) {
            activity.showErrorMessage("", message, activity.type);
        } else if (qrCodeScannedResult != null) {
            // The logo URL and type are stored before the switch, so the status, result or error
            // view below uses the new type. With no scanned result the type stays unchanged and -1
            // is shown.
            activity.mSourceUrl = logoUrl;
            String title = qrCodeScannedResult.getTips();
            activity.type = qrCodeScannedResult.getType();

            switch (result.getReplyCode()) {
                case 54:
                    activity.postQrStatus(title, message, activity.type);
                    break;
                case 55:
                    activity.postQrResult(title, message, activity.type);
                    break;
                default:
                    activity.showErrorMessage("", message, activity.type);
                    break;
            }
        } else {
            activity.showErrorMessage("", message, (byte) -1);
        }
    }

    @Override
    public void onSuccess(String userId, String title, byte type, String logoUrl) {
        activity.setLoading(false);
        activity.type = type;
        activity.mSourceUrl = logoUrl;
        activity.sendLoginRequest(userId, title, type);
    }

    @Override
    public void onError(String errMsg) {
        activity.setLoading(false);
        String errorMsg = "";
        if (errMsg != null) {
            try {
                JSONObject errObj = new JSONObject(errMsg);
                errorMsg = errObj.getString("errMsg");
            } catch (Exception e) {
                e.printStackTrace();
                errorMsg = "矮油，程序出错了！";
            }
        }
        activity.showErrorMessage("", errorMsg, (byte) -1);
    }

}
