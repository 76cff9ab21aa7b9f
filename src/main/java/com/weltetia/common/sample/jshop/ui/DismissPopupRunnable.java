/*
 * Dismisses the coupon popup if it is still showing. CouponPopupClickListener posts it with a
 * delay once the out animation has started.
 */
package com.weltetia.common.sample.jshop.ui;

final class DismissPopupRunnable implements Runnable {

    final ShopCouponPopup popup;

    DismissPopupRunnable(ShopCouponPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void run() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }
}
