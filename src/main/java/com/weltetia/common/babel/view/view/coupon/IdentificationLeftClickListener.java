/*
 * Closes only the identification dialog it was built with. Unlike the right button, it opens no
 * page, so the user stays where they were.
 */
package com.weltetia.common.babel.view.view.coupon;

import android.app.Dialog;
import android.view.View;

/**
 * The Identification dialog's left button: closes the dialog.
 */
final class IdentificationLeftClickListener implements View.OnClickListener {
    final BabelCouponImage couponImage;
    final Dialog dialog;

    IdentificationLeftClickListener(BabelCouponImage couponImage, Dialog dialog) {
        this.couponImage = couponImage;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
