/*
 * Checks that the newUserInfo reply carries a code; without one the reply goes to the exception
 * reporter and nothing is shown. With a code, a non-empty message is posted to the activity and
 * shown as a centred toast. Errors and the ready stage are ignored.
 */
package com.weltetia.app.mall.personel;

import android.text.TextUtils;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * The newUserInfo reply for a new user: a reply without a code is reported as a business
 * exception, and the reply's message is shown.
 */
final class NewUserInfoListener implements HttpGroup.OnCommonListener {
    final MyCouponAndGiftCardActivity activity;
    final ExceptionReporter reporter;

    NewUserInfoListener(MyCouponAndGiftCardActivity activity, ExceptionReporter reporter) {
        this.activity = activity;
        this.reporter = reporter;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy json = httpResponse.getJSONObject();
        if (json.getStringOrNull("code") == null) {
            reporter.reportHttpBusinessException(httpResponse);
            return;
        }
        // Final so the anonymous runnable can read it; TextUtils.isEmpty treats null and empty
        // alike, so either one shows no toast.
        final String message = json.getStringOrNull("message");
        if (!TextUtils.isEmpty(message)) {
            activity.post(new Runnable() {
                @Override
                public void run() {
                    MyCouponAndGiftCardActivity.showCenterToast(activity, message);
                }
            });
        }
    }
}
