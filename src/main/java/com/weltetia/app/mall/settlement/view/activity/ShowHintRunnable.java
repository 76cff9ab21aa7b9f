/*
 * Makes fillOrderBlankView visible on the address list activity when run; it needs no state beyond
 * the activity reference.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class ShowHintRunnable implements Runnable {
    final EditOrderAddressListActivity activity;

    ShowHintRunnable(EditOrderAddressListActivity editOrderAddressListActivity) {
        activity = editOrderAddressListActivity;
    }

    public final void run() {
        // This reverses the hide done by HideHintClickListener.
        activity.fillOrderBlankView.setVisibility(View.VISIBLE);
    }
}
