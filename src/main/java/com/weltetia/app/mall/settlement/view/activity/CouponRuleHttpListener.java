/*
 * Passes the coupon rule HTTP response to a ShowCouponRuleRunnable posted on the activity, which
 * builds the rule dialog; errors and request setup are ignored.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.utils.HttpGroup;

final class CouponRuleHttpListener implements HttpGroup.OnCommonListener {
    final EditYouHuiLipinActivity activity;

    CouponRuleHttpListener(EditYouHuiLipinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        activity.post(new ShowCouponRuleRunnable(this, response));
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams params) {
    }
}
