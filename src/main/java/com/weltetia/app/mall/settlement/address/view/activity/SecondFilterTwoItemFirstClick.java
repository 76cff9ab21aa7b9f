package com.weltetia.app.mall.settlement.address.view.activity;

/**
 * The saved region was re-zoned or lacks its town: the region picker opens so that it is chosen
 * again.
 */
final class SecondFilterTwoItemFirstClick implements Runnable {
    final NewAddressBaseActivityNew activity;

    SecondFilterTwoItemFirstClick(NewAddressBaseActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new DeliveryFirstFilterTwoItemFirstClick(activity).onClick(activity.regionTextView);
    }
}
