/*
 * Closes only the Plus dialog on a coupon card. Unlike the right button, it opens no page, so the
 * card stays as shown.
 */
package com.weltetia.common.babel.view.view.coupon;

import android.app.Dialog;
import android.view.View;

/**
 * The Plus card dialog's left button: closes the dialog.
 */
final class PlusLeftListener implements View.OnClickListener {
    final BabelCouponAutoView couponView;
    final Dialog dialog;

    PlusLeftListener(BabelCouponAutoView couponView, Dialog dialog) {
        this.couponView = couponView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
