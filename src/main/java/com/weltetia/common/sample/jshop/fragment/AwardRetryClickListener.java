/*
 * Retry handler for a failed prize list that reloads prizes for the current tab: type 1 for tab 0
 * and type 0 for tab 2.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

class AwardRetryClickListener implements View.OnClickListener {

    final AwardShowRunnable runnable;

    AwardRetryClickListener(AwardShowRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(View v) {
        // Any other tabIndex makes the click do nothing.
        if (runnable.fragment.tabIndex == 0) {
            runnable.fragment.loadPrizes(1);
        } else if (runnable.fragment.tabIndex == 2) {
            runnable.fragment.loadPrizes(0);
        }
    }

}
