/*
 * Confirms the finance guide dialog. It closes the dialog and sends a claim request for the coupon
 * image's floor and coupon, tagged with the image's eventId.
 */
package com.weltetia.common.babel.view.view.coupon;

import android.app.Dialog;
import android.view.View;

import com.weltetia.common.babel.presenter.action.CouponReceiver;

/**
 * The finance guide dialog's right button: closes the dialog and claims the coupon.
 */
final class FinanceGuideRightClickListener implements View.OnClickListener {
    final BabelCouponFinanceImage couponImage;
    final Dialog dialog;

    FinanceGuideRightClickListener(BabelCouponFinanceImage couponImage, Dialog dialog) {
        this.couponImage = couponImage;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // A new receiver is built for each tap, so repeated taps send separate requests.
        CouponReceiver receiver = new CouponReceiver(couponImage.floorEntity, couponImage.coupon);
        // The answer goes to the image's couponCallback, which shows the outcome on this coupon's
        // picture.
        receiver.setCallback(couponImage.couponCallback);
        receiver.request(couponImage.getContext(), couponImage.eventId);
    }
}
