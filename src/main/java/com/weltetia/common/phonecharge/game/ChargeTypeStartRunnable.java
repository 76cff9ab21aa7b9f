/*
 * Runs when the pay-info request starts: disables the activity's submit button, clears
 * submitEnabled and shows delete_click until one of the hide runnables undoes it.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class ChargeTypeStartRunnable implements Runnable {
    final QQChargeTypeRequestListener outer;

    @Override
    public final void run() {
        outer.fragment.chargeActivity.submitButton.setEnabled(false);
        outer.fragment.submitEnabled = false;
        outer.fragment.delete_click.setVisibility(View.VISIBLE);
    }

    ChargeTypeStartRunnable(QQChargeTypeRequestListener listener) {
        outer = listener;
    }
}
