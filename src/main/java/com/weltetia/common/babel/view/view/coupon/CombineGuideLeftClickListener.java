/*
 * Closes only the guide dialog it was built with. Unlike the right button, it claims nothing, so
 * the coupon's state stays as it was.
 */
package com.weltetia.common.babel.view.view.coupon;

import android.app.Dialog;
import android.view.View;

/**
 * The combined floor's guide dialog's left button: closes the dialog.
 */
final class CombineGuideLeftClickListener implements View.OnClickListener {
    final BabelCouponCombineImage couponImage;
    final Dialog dialog;

    CombineGuideLeftClickListener(BabelCouponCombineImage couponImage, Dialog dialog) {
        this.couponImage = couponImage;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
