/*
 * Posted 500 ms after a pay-info response arrives; restores the submit state and hides
 * delete_click, undoing what ChargeTypeStartRunnable set up.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class ChargeTypeResponseHideRunnable implements Runnable{
    final ChargeTypeResponseRunnable2 outer;

    @Override
    public final void run() {
        outer.outer.fragment.refreshSubmitState();
        outer.outer.fragment.delete_click.setVisibility(View.GONE);
    }


    ChargeTypeResponseHideRunnable(ChargeTypeResponseRunnable2 runnable) {
        outer = runnable;
    }
}
