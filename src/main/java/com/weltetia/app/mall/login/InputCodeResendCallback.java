/*
 * Callback for re-requesting a message code. bS stores its int argument in countdownSeconds and
 * calls startCountdown. The other two paths clear loading and toast either the response message or
 * a parsed errMsg.
 */
package com.weltetia.app.mall.login;

import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONObject;

final class InputCodeResendCallback implements jd.wjlogin_sdk.a.a.d {
    final InputMessageCodeActivity activity;

    InputCodeResendCallback(InputMessageCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void bS(int status) {
        InputMessageCodeActivity.setLoading(activity, false);
        activity.countdownSeconds = status;
        // countdownSeconds must be set before startCountdown, since CodeCountdownTickTask reads it for the
        // button text.
        activity.startCountdown();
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
        // Uses the same parsing as the other callbacks: a null, malformed or errMsg-less payload
        // leaves the empty string, and that string is still toasted.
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
