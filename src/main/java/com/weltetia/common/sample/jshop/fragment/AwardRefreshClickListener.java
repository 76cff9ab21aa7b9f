/*
 * Retry-button handler set up by AwardErrorViewRunnable; each click reaches the fragment through
 * that runnable and calls requestAward again.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

class AwardRefreshClickListener implements View.OnClickListener {
    final AwardErrorViewRunnable runnable;

    AwardRefreshClickListener(AwardErrorViewRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(View v) {
        runnable.fragment.requestAward();
    }
}
