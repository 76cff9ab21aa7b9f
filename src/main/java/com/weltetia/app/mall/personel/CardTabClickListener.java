/*
 * Switches the coupon-and-card screen to its E-card tab: it sets isGiftMode, swaps the indicators
 * and lists, and copies the tab's label into the hint.
 */
package com.weltetia.app.mall.personel;

import android.view.View;
import android.widget.TextView;

/**
 * The card mode's E-card tab: marks and shows its list, loading it on the first visit; the hint names the tab.
 */
final class CardTabClickListener implements View.OnClickListener {
    final MyCouponAndGiftCardActivity activity;
    final View cardIndicator;
    final View voucherIndicator;
    final TextView hintView;

    CardTabClickListener(MyCouponAndGiftCardActivity activity, View cardIndicator, View voucherIndicator, TextView hintView) {
        this.activity = activity;
        this.cardIndicator = cardIndicator;
        this.voucherIndicator = voucherIndicator;
        this.hintView = hintView;
    }

    @Override
    public void onClick(View v) {
        activity.isGiftMode = true;
        cardIndicator.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the voucher indicator's space, whereas the voucher list is removed from
        // layout with GONE.
        voucherIndicator.setVisibility(View.INVISIBLE);
        activity.cardListView.setVisibility(View.VISIBLE);
        activity.voucherListView.setVisibility(View.GONE);
        hintView.setText(activity.cardTabText.getText());
        // A null giftCardTask is taken to mean the tab was never loaded; once it is set, clicks
        // just switch views.
        if (activity.giftCardTask == null) {
            activity.loadTab(1);
        }
    }
}
