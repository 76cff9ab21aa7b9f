package com.weltetia.app.mall.personel;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Handles the bindCoupon reply of the captcha screen: code "0" binds the coupon and closes the
 * screen; any other code shows the reply's message and fetches a new captcha.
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
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy json = httpResponse.getJSONObject();
        final String code = json.getStringOrNull("code");
        final String message = json.getStringOrNull("message");
        if (code == null) {
            reporter.reportHttpBusinessException(httpResponse);
            return;
        }
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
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
