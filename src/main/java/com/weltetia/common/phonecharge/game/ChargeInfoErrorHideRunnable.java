/*
 * Runs after a failed charge-info flow: recomputes the submit state through the fragment and hides
 * delete_click (8 is View.GONE).
 */
package com.weltetia.common.phonecharge.game;

final class ChargeInfoErrorHideRunnable implements Runnable{
    final ChargeInfoErrorRunnable outer;

    @Override
    public final void run() {
        outer.outer.fragment.updateSubmitState();
        outer.outer.fragment.delete_click.setVisibility(8);
    }

    ChargeInfoErrorHideRunnable(ChargeInfoErrorRunnable runnable) {
        outer = runnable;
    }
}
