/*
 * Makes the form's scroll view visible again, undoing the runnable that hides it and rebuilds the
 * title bar.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

final class ShowContentRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    ShowContentRunnable(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Reveals the scroll view holding the form.
        this.activity.scrollView.setVisibility(View.VISIBLE);
    }
}
