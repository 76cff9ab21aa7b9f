/*
 * Login-SDK callback for the scan-code page; each path clears loading, then calls one of
 * ScanCodeLoginActivity's display helpers. The code passed along comes from hintInfo or from b()'s
 * argument, and paths with no code pass -1. Statuses 54 and 55 select the two hint displays;
 * everything else goes through showError with a fixed title.
 */
package com.weltetia.app.mall.login;

import org.json.JSONObject;

final class ScanCodeLoginCallback implements jd.wjlogin_sdk.a.a.c_2 {
    final ScanCodeLoginActivity activity;

    ScanCodeLoginCallback(ScanCodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(jd.wjlogin_sdk.model.c_2 apiResponse, jd.wjlogin_sdk.model.h hintInfo) {
        ScanCodeLoginActivity.setLoading(activity, false);
        String message = apiResponse.getMessage();
        // Status 1 is checked before hintInfo. It therefore uses showError with the previously
        // stored resultCode even when hintInfo is present.
        if (apiResponse.Yw() == 1) {
            activity.showError("\u4eac\u4e1c\u7f51\u9875\u7248\u767b\u5f55\u786e\u8ba4", message, activity.resultCode);
        } else if (hintInfo != null) {
            String hint = hintInfo.YK();
            // resultCode is overwritten from hintInfo before the switch, so all three branches
            // pass the new code.
            activity.resultCode = hintInfo.YL();
            switch (apiResponse.Yw()) {
                case 54:
                    ScanCodeLoginActivity.showHintOne(activity, hint, message, activity.resultCode);
                    return;
                case 55:
                    ScanCodeLoginActivity.showHintTwo(activity, hint, message, activity.resultCode);
                    return;
                default:
                    activity.showError("\u4eac\u4e1c\u7f51\u9875\u7248\u767b\u5f55\u786e\u8ba4", message, activity.resultCode);
                    return;
            }
        } else {
            // Without hintInfo there is no code, so -1 is passed and resultCode keeps its old
            // value.
            activity.showError("\u4eac\u4e1c\u7f51\u9875\u7248\u767b\u5f55\u786e\u8ba4", message, (byte) -1);
        }
    }

    @Override
    public final void b(String title, String message, byte code) {
        ScanCodeLoginActivity.setLoading(activity, false);
        activity.resultCode = code;
        ScanCodeLoginActivity.showCodeError(activity, title, message, code);
    }

    @Override
    public final void onError(String json) {
        ScanCodeLoginActivity.setLoading(activity, false);
        String errorMessage = "";
        if (json != null) {
            try {
                errorMessage = new JSONObject(json).getString("errMsg");
            } catch (Exception e) {
                e.printStackTrace();
                // Unlike the other callbacks, a parse failure replaces the empty message with a
                // fixed fallback string. A null json still produces an empty message.
                errorMessage = "\u77ee\u6cb9\uff0c\u7a0b\u5e8f\u51fa\u9519\u4e86\uff01";
            }
        }
        activity.showError("\u4eac\u4e1c\u7f51\u9875\u7248\u767b\u5f55\u786e\u8ba4", errorMessage, (byte) -1);
    }
}
