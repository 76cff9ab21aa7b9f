/*
 * Delayed step scheduled at the end of ChargeResponseRunnable that asks the fragment to recompute
 * its submit state.
 */
package com.weltetia.common.phonecharge.game;

final class ChargeResponseRetryRunnable implements Runnable {
    final ChargeResponseRunnable responseTask;

    ChargeResponseRetryRunnable(ChargeResponseRunnable task)
    {
        responseTask = task;
    }

    @Override
    public final void run()
    {
        responseTask.listener.fragment.refreshSubmitState();
    }
}
