/*
 * Hides delete_click through ChargeResultRunnable's listener and fragment. ChargeResultRunnable
 * posts this with a 500 delay, undoing ShowDeleteButtonRunnable.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class HideDeleteButtonAfterResultRunnable implements Runnable {

    @Override
    public final void run() {
        resultRunnable.listener.fragment.delete_click.setVisibility(View.GONE);
    }

    final ChargeResultRunnable resultRunnable;

    HideDeleteButtonAfterResultRunnable(ChargeResultRunnable chargeresultrunnable) {
        resultRunnable = chargeresultrunnable;
    }
}
