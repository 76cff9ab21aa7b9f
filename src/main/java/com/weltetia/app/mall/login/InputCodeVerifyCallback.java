/*
 * Callback for the code-verification request, and every path clears loading first. bS stores its
 * argument in the activity's countdown field and calls startTimer. The other paths toast a message
 * taken from the response or from the errMsg in an error JSON string.
 */
package com.weltetia.app.mall.login;

import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONObject;

final class InputCodeVerifyCallback implements jd.wjlogin_sdk.a.a.e {
    final InputMessageCodeActivity activity;

    InputCodeVerifyCallback(InputMessageCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void bS(int status) {
        InputMessageCodeActivity.setLoading(activity, false);
        activity.countdown = status;
        activity.startTimer();
    }

    @Override
    public final void onError(String json) {
        InputMessageCodeActivity.setLoading(activity, false);
        // The message stays empty when json is null or cannot yield errMsg; the toast still runs.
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

    @Override
    public final void a(jd.wjlogin_sdk.model.c_2 apiResponse) {
        InputMessageCodeActivity.setLoading(activity, false);
        String message = apiResponse.getMessage();
        if (apiResponse.Yw() != 23) {
            apiResponse.Yw();
        }
        // The response message is toasted whatever Yw() returns.
        ToastUtils.showToast(activity, message);
    }
}
