/*
 * Delayed follow-up to a failed charge request: it asks the fragment to recompute its submit
 * state, then hides delete_click again.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class ChargeErrorRetryRunnable implements Runnable {
    final ChargeErrorRunnable errorTask;

    ChargeErrorRetryRunnable(ChargeErrorRunnable task)
    {
        errorTask = task;
    }

    @Override
    public final void run()
    {
        errorTask.listener.fragment.refreshSubmitState();
        errorTask.listener.fragment.delete_click.setVisibility(View.GONE);
    }
}
