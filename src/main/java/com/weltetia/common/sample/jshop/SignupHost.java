/*
 * One listener serves two requests, sign info and sign-up, told apart by the signup flag. Sign-up
 * results are written to the activity's fields in the callback and then shown by a runnable posted
 * to the activity.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 签到页的请求回调：签到信息交给 showSignInfo；签到结果记下 code 与提示，再由 SignupResultRunnable 展示
 */
class SignupHost implements HttpGroup.OnAllListener {
    final JshopSignupActivity activity;
    private final boolean signup;

    SignupHost(JshopSignupActivity activity, boolean signup) {
        this.activity = activity;
        this.signup = signup;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onEnd(HttpResponse response) {
        final JSONObjectProxy json = response.getJSONObject();
        // For sign info, a null reply or an error is dropped and nothing on screen changes.
        if (!signup) {
            if (json != null) {
                activity.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.showSignInfo(json);
                    }
                });
            }
            return;
        }
        activity.code = json == null ? null : json.optString("code");
        activity.message = json == null ? null : json.optString("message");
        if (json != null) {
            // signDays keeps its old value when the reply lacks it.
            activity.signDays = json.optInt("signDays", activity.signDays);
        }
        activity.post(new SignupResultRunnable(this));
    }

    @Override
    public void onError(HttpError error) {
        if (signup) {
            // A failed sign-up leaves code null, the same as a null reply does, so the result
            // runnable handles both alike. message is left as it was.
            activity.code = null;
            activity.post(new SignupResultRunnable(this));
        }
    }
}
