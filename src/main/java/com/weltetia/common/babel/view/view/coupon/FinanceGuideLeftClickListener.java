/*
 * Closes only the finance guide dialog it was built with. Unlike the right button, it sends no
 * claim request, so the coupon stays unclaimed.
 */
package com.weltetia.common.babel.view.view.coupon;

import android.app.Dialog;
import android.view.View;

/**
 * The finance guide dialog's left button: closes the dialog.
 */
final class FinanceGuideLeftClickListener implements View.OnClickListener {
    final BabelCouponFinanceImage couponImage;
    final Dialog dialog;

    FinanceGuideLeftClickListener(BabelCouponFinanceImage couponImage, Dialog dialog) {
        this.couponImage = couponImage;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
