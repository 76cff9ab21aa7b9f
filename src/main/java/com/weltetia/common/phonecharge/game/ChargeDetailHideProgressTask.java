/*
 * Last step of the error path: it recomputes the submit button state, which the start task
 * disabled, and sets deleteView, the loading indicator, to GONE.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

class ChargeDetailHideProgressTask implements Runnable {
    final ChargeDetailErrorTask parent;

    ChargeDetailHideProgressTask(ChargeDetailErrorTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.parent.activity.updateSubmitState();
        this.parent.parent.activity.deleteView.setVisibility(View.GONE);
    }
}
