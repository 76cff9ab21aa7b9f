package com.weltetia.app.mall.personel;

import android.view.View;

/**
 * The coupon mode's left tab: shows the coupon list and hides the right tab's list.
 */
final class CouponTabClickListener implements View.OnClickListener {
    final MyCouponAndGiftCardActivity activity;

    CouponTabClickListener(MyCouponAndGiftCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tabIndex = 0;
        activity.couponView.setVisibility(View.VISIBLE);
        activity.giftView.setVisibility(View.INVISIBLE);
        activity.couponListView.setVisibility(View.VISIBLE);
        activity.giftCardListView.setVisibility(View.GONE);
    }
}
