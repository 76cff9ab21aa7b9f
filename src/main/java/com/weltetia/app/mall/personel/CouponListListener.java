/*
 * Handles the first couponList reply: it counts the coupons, hands the whole response to
 * couponListTask, then posts the badge text and the visibility of the list and footer.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

/**
 * The first coupon page (couponList): its coupons go to the coupon list's loader, the tab's badge
 * shows their count, and the list and its footer are shown.
 */
final class CouponListListener implements HttpGroup.OnCommonListener {
    final MyCouponAndGiftCardActivity activity;

    CouponListListener(MyCouponAndGiftCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    /**
     * An error leaves the badge, list and footer untouched.
     */
    @Override
    public void onError(HttpGroup.HttpError httpError) {
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONArrayPoxy coupons = httpResponse.getJSONObject().getJSONArrayOrNull("couponList");
        // The count comes from the raw reply and is 0 when couponList is absent; three coupons
        // give formatCount(activity, 3).
        final int count = coupons == null ? 0 : coupons.length();
        activity.couponListTask.onEnd(httpResponse);
        activity.post(new Runnable() {
            @Override
            public void run() {
                activity.couponCountText.setText(MyCouponAndGiftCardActivity.formatCount(activity, count));
                // Each visibility value is stored in the activity's fields as well as applied to
                // the view.
                activity.couponListVisibility = View.VISIBLE;
                activity.couponListView.setVisibility(activity.couponListVisibility);
                activity.couponFooterVisibility = View.VISIBLE;
                activity.couponFooter.setVisibility(activity.couponFooterVisibility);
            }
        });
    }
}
