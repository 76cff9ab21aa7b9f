/*
 * Switches the coupon-and-card screen to its voucher list by clearing isGiftMode, moving the
 * indicator and showing voucherListView in place of cardListView. The tab's text is copied into
 * the hint.
 */
package com.weltetia.app.mall.personel;

import android.view.View;
import android.widget.TextView;

/**
 * The card mode's card tab: marks and shows its list, loading it on the first visit; the hint names the tab.
 */
final class VoucherTabClickListener implements View.OnClickListener {
    final MyCouponAndGiftCardActivity activity;
    final View cardIndicator;
    final View voucherIndicator;
    final TextView hintView;

    VoucherTabClickListener(MyCouponAndGiftCardActivity activity, View cardIndicator, View voucherIndicator, TextView hintView) {
        this.activity = activity;
        this.cardIndicator = cardIndicator;
        this.voucherIndicator = voucherIndicator;
        this.hintView = hintView;
    }

    @Override
    public void onClick(View v) {
        activity.isGiftMode = false;
        voucherIndicator.setVisibility(View.VISIBLE);
        cardIndicator.setVisibility(View.INVISIBLE);
        activity.voucherListView.setVisibility(View.VISIBLE);
        activity.cardListView.setVisibility(View.GONE);
        hintView.setText(activity.voucherTabText.getText());
        // loadTab(1) runs only while couponTask is null; any later tap only switches the views and
        // keeps the list already there.
        if (activity.couponTask == null) {
            activity.loadTab(1);
        }
    }
}
