/*
 * Re-enables the view that DeleteAddressClickListener disabled on click; that listener posts this
 * runnable with a 1000 ms delay.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class DeleteClickReenableRunnable implements Runnable {
    final DeleteAddressClickListener deleteListener;
    View view;

    DeleteClickReenableRunnable(DeleteAddressClickListener deleteAddressClickListener, View clickedView) {
        deleteListener = deleteAddressClickListener;
        view = clickedView;
    }

    public final void run() {
        view.setEnabled(true);
    }
}
