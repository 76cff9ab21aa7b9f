/*
 * Opens the activity's itinerary dialog, reaching the activity through the DeliveryFeeUpdater and
 * then its DeliveryFeeCallback.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

final class DeliveryInfoClickListener implements View.OnClickListener {
    final DeliveryFeeUpdater parent;

    DeliveryInfoClickListener(DeliveryFeeUpdater parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.parent.activity.itineraryDialog.show();
    }
}
