/*
 * Login-SDK callback for the message-code page, and every path clears the loading state first.
 * onSuccess moves on to SetPasswordActivity and closes this page. The other two paths toast either
 * the response message or the errMsg parsed from an error JSON string.
 */
package com.weltetia.app.mall.login;

import android.content.Intent;

import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONObject;

final class InputCodeLoginCallback implements jd.wjlogin_sdk.a.a.b_2 {
    final InputMessageCodeActivity activity;

    InputCodeLoginCallback(InputMessageCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        InputMessageCodeActivity.setLoading(activity, false);
        // Passes on the phone number, country code and unbind mode. The navigation and resend
        // flags are copied from this activity's own launch intent, defaulting to 0 and -1 when
        // absent.
        Intent intent = new Intent(activity, SetPasswordActivity.class);
        intent.putExtra("phoneNumber", activity.phoneNum);
        intent.putExtra("countryCode", activity.countryCode);
        intent.putExtra("isUnbind", activity.unbindMode);
        intent.putExtra("com.360buy:singleInstanceFlag", true);
        intent.putExtra("com.360buy:navigationDisplayFlag",
                activity.getIntent().getIntExtra("com.360buy:navigationDisplayFlag", 0));
        intent.putExtra("com.360buy:loginResendFlag",
                activity.getIntent().getIntExtra("com.360buy:loginResendFlag", -1));
        activity.startActivityInFrame(intent);
        // finish() closes this page once the password page has been launched.
        activity.finish();
    }

    @Override
    public final void a(jd.wjlogin_sdk.model.c_2 apiResponse) {
        InputMessageCodeActivity.setLoading(activity, false);
        String message = apiResponse.getMessage();
        ToastUtils.showToast(activity, message);
    }

    @Override
    public final void onError(String json) {
        InputMessageCodeActivity.setLoading(activity, false);
        // errorMessage stays empty when json is null, is not a JSON object, or lacks errMsg,
        // because getString throws and the catch keeps the default. The toast is still shown, with
        // empty text.
        String errorMessage = "";
        if (json != null) {
            try {
                errorMessage = new JSONObject(json).getString("errMsg");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ToastUtils.showToast(activity, errorMessage);
    }
}
