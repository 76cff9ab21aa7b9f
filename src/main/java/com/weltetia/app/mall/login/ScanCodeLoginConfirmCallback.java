/*
 * Result handler for confirming a QR login. Each outcome first clears the loading state. Success
 * shows a toast and finishes the activity as logged in, while failures and errors are routed by
 * reply code to the activity's status, result, error or toast displays.
 */
package com.weltetia.app.mall.login;

import com.weltetia.jdsdk.widget.ToastUtils;

import jd.wjlogin_sdk.common.listener.OnQrcodeConfirmLoginCallback;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.QrCodeScannedResult;

import org.json.JSONObject;

class ScanCodeLoginConfirmCallback implements OnQrcodeConfirmLoginCallback {
    final ScanCodeLoginActivity activity;

    ScanCodeLoginConfirmCallback(ScanCodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.setLoading(false);
        ToastUtils.showToast("授权登录成功");
        activity.finishAsLoggedIn();
    }

    @Override
    public void onFail(FailResult result, QrCodeScannedResult qrCodeScannedResult) {
        activity.setLoading(false);
        String message = result.getMessage();

        switch (result.getReplyCode()) {
            // Codes 54 and 55 build a title from the scanned result and keep the current type. For
            // example, reply 55 shows the result view with that title and the server message.
            case 54:
                String title = activity.getTipsFromResult(qrCodeScannedResult);
                activity.postQrStatus(title, message, activity.type);
                break;
            case 55:
                title = activity.getTipsFromResult(qrCodeScannedResult);
                activity.postQrResult(title, message, activity.type);
                break;
            case 1:
                activity.showErrorMessage("", message, activity.type);
                break;
            // Codes 11 through 14 share one path: a toast with the message, then the QR error view
            // for the current type.
            case 11:
            case 12:
            case 13:
            case 14:
                ToastUtils.showToast(message);
                activity.postQrError(activity.type);
                break;
            default:
                // Unknown codes pass type -1 instead of the stored type.
                activity.showErrorMessage("", message, (byte) -1);
        }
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
                // A null payload leaves the message empty, but unparsable JSON or a missing errMsg
                // swaps in the fixed fallback text.
                errorMsg = "矮油，程序出错了！";
            }
        }
        activity.showErrorMessage("", errorMsg, (byte) -1);
    }
}
