package com.weltetia.app.mall.personel;

import android.text.TextUtils;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * The bindCoupon reply for the coupon at position (its key, extra and type as the row held them):
 * the reply's message is shown, and a bound coupon loads the coupon tab again.
 */
final class BindCouponListener implements HttpGroup.OnCommonListener {
    final MyCouponAndGiftCardActivity activity;

    BindCouponListener(MyCouponAndGiftCardActivity activity, int position, String couponKey, String extra, int type) {
        this.activity = activity;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
        JSONObjectProxy json = httpError == null || httpError.getHttpResponse() == null ? null
                : httpError.getHttpResponse().getJSONObject();
        show(false, json == null ? null : json.getStringOrNull("message"));
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy json = httpResponse.getJSONObject();
        show("0".equals(json.getStringOrNull("code")), json.getStringOrNull("message"));
    }

    private void show(final boolean bound, final String message) {
        activity.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(message)) {
                    MyCouponAndGiftCardActivity.showCenterToast(activity, message);
                }
                if (bound) {
                    activity.loadTab(0);
                }
            }
        });
    }
}
