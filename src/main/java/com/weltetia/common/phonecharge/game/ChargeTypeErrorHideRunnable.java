/*
 * Final step after a failed pay-info request, run 500 ms after the error toast: recomputes the
 * submit state and hides delete_click.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class ChargeTypeErrorHideRunnable implements Runnable{

    final ChargeTypeErrorRunnable outer;

    @Override
    public final void run() {
        outer.outer.fragment.refreshSubmitState();
        outer.outer.fragment.delete_click.setVisibility(View.GONE);
    }

    ChargeTypeErrorHideRunnable(ChargeTypeErrorRunnable runnable) {
        outer = runnable;
    }
}
