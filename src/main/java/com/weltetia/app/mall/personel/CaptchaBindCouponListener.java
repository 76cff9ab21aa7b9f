/*
 * Reads the bindCoupon reply on the captcha screen and turns it into a toast, then either closes
 * the screen or loads a fresh captcha. onEnd and onError both go through showResult, which posts
 * the outcome through the activity's handler. onError passes no code, so it always takes the
 * failure branch.
 */
package com.weltetia.app.mall.personel;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Handles the bindCoupon reply of the captcha screen: code "0" binds the coupon and closes the
 * screen; a refused answer (HttpGroup hands a code other than "0" to onError, the reply in the
 * error) shows the reply's message and fetches a new captcha.
 */
final class CaptchaBindCouponListener implements HttpGroup.OnCommonListener {
    final MyCouponFetchCouponVCodeActivity activity;
    final ExceptionReporter reporter;

    CaptchaBindCouponListener(MyCouponFetchCouponVCodeActivity activity, ExceptionReporter reporter) {
        this.activity = activity;
        this.reporter = reporter;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        JSONObjectProxy json = httpError == null || httpError.getHttpResponse() == null ? null
                : httpError.getHttpResponse().getJSONObject();
        showResult(null, json == null ? null : json.getStringOrNull("message"));
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy json = httpResponse.getJSONObject();
        final String code = json.getStringOrNull("code");
        final String message = json.getStringOrNull("message");
        // A reply without any code is only reported: no toast is shown and the current captcha
        // stays.
        if (code == null) {
            reporter.reportHttpBusinessException(httpResponse);
            return;
        }
        showResult(code, message);
    }

    private void showResult(final String code, final String message) {
        // Toasting, finishing and reloading run from the handler's queue, not inside the network
        // callback.
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                // The reply's own message wins over the built-in strings: code "0" with an empty
                // message shows coupon_take_success and finishes, while code "3" with message
                // "wrong" shows "wrong" and calls loadCaptcha.
                if ("0".equals(code)) {
                    ToastUtils.shortToast(activity, TextUtils.isEmpty(message) ? activity.getString(R.string.coupon_take_success) : message);
                    activity.finish();
                } else {
                    ToastUtils.shortToast(activity, TextUtils.isEmpty(message) ? activity.getString(R.string.coupon_take_fail) : message);
                    activity.loadCaptcha();
                }
            }
        });
    }
}
