/*
 * Posted task that makes the address list activity's create-address button clickable again when it
 * runs.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class EnableClickRunnable implements Runnable {
    final EditOrderAddressListActivity activity;

    EnableClickRunnable(EditOrderAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.createAddressButton.setClickable(true);
    }
}
