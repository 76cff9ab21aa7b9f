/*
 * Closes only the identification dialog on a coupon card. Unlike the right button, it opens no
 * page, so the card stays as it was.
 */
package com.weltetia.common.babel.view.view.coupon;

import android.app.Dialog;
import android.view.View;

/**
 * The Identification card dialog's left button: closes the dialog.
 */
final class IdentificationLeftListener implements View.OnClickListener {
    final BabelCouponAutoView couponView;
    final Dialog dialog;

    IdentificationLeftListener(BabelCouponAutoView couponView, Dialog dialog) {
        this.couponView = couponView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
