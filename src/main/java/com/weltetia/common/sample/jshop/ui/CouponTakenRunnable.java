/*
 * Re-renders the popup at mPosition without the slide-in animation, provided the popup's coupon
 * list is set and its size is at least selectedCouponIndex.
 */
package com.weltetia.common.sample.jshop.ui;

final class CouponTakenRunnable implements Runnable {

    final TakeCouponRunnable parent;

    CouponTakenRunnable(TakeCouponRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (parent.listener.popup.coupons != null && parent.listener.popup.coupons.size() >= parent.listener.popup.selectedCouponIndex) {
            parent.listener.popup.refreshPending = true;
            parent.listener.popup.showShop(parent.listener.popup.mPosition);
        }
    }


}
