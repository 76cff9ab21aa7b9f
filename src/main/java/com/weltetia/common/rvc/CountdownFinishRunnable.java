/*
 * Runs on the UI thread once CountdownTask sees resendCountdown at zero. It restores the resend
 * button to its enabled, red, rvc_againGet look, then tears down the controller's countdown task
 * and timer so that no further ticks are posted.
 */
package com.weltetia.common.rvc;

import com.weltetia.common.R;

class CountdownFinishRunnable implements Runnable {
    final CountdownTask task;

    CountdownFinishRunnable(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.button.setEnabled(true);
        this.task.button.setTextColor(this.task.activity.getResources().getColor(R.color.c_F23030));
        this.task.button.setBackgroundResource(R.drawable.button_g_02);
        if (3 == this.task.type) {
            this.task.button.setText(this.task.activity.getResources().getString(R.string.rvc_againGet));
        } else {
            this.task.button.setText(this.task.activity.getResources().getString(R.string.rvc_againGet));
        }
        // A cancelled java.util.Timer cannot schedule again, so both references are nulled rather
        // than kept for reuse; purge drops the cancelled task from the timer's queue.
        if (this.task.owner.countdownTask != null) {
            this.task.owner.countdownTask.cancel();
            this.task.owner.countdownTask = null;
        }
        if (this.task.owner.countdownTimer != null) {
            this.task.owner.countdownTimer.cancel();
            this.task.owner.countdownTimer.purge();
            this.task.owner.countdownTimer = null;
        }
    }
}
