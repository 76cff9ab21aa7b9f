/*
 * Runs after a failed delivery-fee request: it refreshes the pending mask and retries the query
 * once with the saved params. If deliveryFeeDone is already set, it locks the delivery checkbox
 * instead.
 */
package com.weltetia.common.jdtravel;

final class DeliveryFeeErrorTask implements Runnable {
    final DeliveryFeeCallback parent ;

    DeliveryFeeErrorTask(DeliveryFeeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.updatePendingMask();
        if (parent.activity.deliveryFeeDone) {
            parent.activity.lockDeliveryCheckBox();
        } else {
            // The flag is set before retrying, so a second failure takes the lock branch and does
            // not retry again.
            parent.activity.deliveryFeeDone = true;
            parent.activity.queryDeliveryFee(parent.activity.deliveryFeeParams);
        }
    }
}
