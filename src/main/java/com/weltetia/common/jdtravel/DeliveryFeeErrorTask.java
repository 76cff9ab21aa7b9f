package com.weltetia.common.jdtravel;

/**
 * Posted error path matching DeliveryFeeUpdater's error branch.
 */
final class DeliveryFeeErrorTask implements Runnable {
    final DeliveryFeeCallback parent ;

    DeliveryFeeErrorTask(DeliveryFeeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.updateTransparentView();
        if (parent.activity.hasCouponInfo) {
            parent.activity.disableDeliveryCheck();
        } else {
            // The flag is set before the retry request is sent.
            parent.activity.refreshFlightCoupon = true;
            parent.activity.requestDeliveryFee(parent.activity.deliveryFeeParams);
        }
    }
}
