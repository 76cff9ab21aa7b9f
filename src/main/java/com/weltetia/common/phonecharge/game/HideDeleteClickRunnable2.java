/*
 * Runs after the delay that ChargeResponseRunnable schedules first, hiding the fragment's
 * delete_click once a response has arrived.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class HideDeleteClickRunnable2 implements Runnable {
    final ChargeResponseRunnable responseTask;

    HideDeleteClickRunnable2(ChargeResponseRunnable task)
    {
        responseTask = task;
    }

    @Override
    public final void run()
    {
        responseTask.listener.fragment.delete_click.setVisibility(View.GONE);
    }
}
