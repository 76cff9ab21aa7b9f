package com.weltetia.app.mall.personel;

import android.view.View;

/**
 * The coupon mode's right tab: shows its list, loading its first page on the first visit, and
 * hides the coupon list.
 */
final class GiftCardTabClickListener implements View.OnClickListener {
    final MyCouponAndGiftCardActivity activity;

    GiftCardTabClickListener(MyCouponAndGiftCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.tabIndex != 1 && activity.giftCardListView.getAdapter() == null) {
            activity.giftCardListTask.load();
        }
        activity.tabIndex = 1;
        activity.giftView.setVisibility(View.VISIBLE);
        activity.couponView.setVisibility(View.INVISIBLE);
        activity.giftCardListView.setVisibility(View.VISIBLE);
        activity.couponListView.setVisibility(View.GONE);
    }
}
