/*
 * Runnable that makes the address list's createAddressbt button clickable again when it runs;
 * nothing else on the screen changes.
 */
package com.weltetia.app.mall.settlement.address.view.activity;

final class ReenableCreateRunnable implements Runnable {
    final EditOrderAddressListActivity activity;

    ReenableCreateRunnable(EditOrderAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.createAddressbt.setClickable(true);
    }
}
