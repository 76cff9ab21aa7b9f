/*
 * Calls refreshList on the address list activity when run, so the refresh can be posted instead of
 * happening at once.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class RefreshListRunnable implements Runnable {
    final EditOrderAddressListActivity activity;

    RefreshListRunnable(EditOrderAddressListActivity editOrderAddressListActivity) {
        activity = editOrderAddressListActivity;
    }

    public final void run() {
        activity.refreshList();
    }
}
