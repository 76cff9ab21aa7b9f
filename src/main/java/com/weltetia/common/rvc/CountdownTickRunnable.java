/*
 * Posted by CountdownTask on each tick. It keeps the resend button disabled and grey, and shows
 * the rvc_againGet text followed by the seconds left, e.g. "(42s)", read from resendCountdown when
 * it runs.
 */
package com.weltetia.common.rvc;

import com.weltetia.common.R;

class CountdownTickRunnable implements Runnable {
    final CountdownTask task;

    CountdownTickRunnable(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.button.setEnabled(false);
        this.task.button.setTextColor(this.task.activity.getResources().getColor(R.color.c_BFBFBF));
        this.task.button.setBackgroundResource(R.drawable.button_e_02);
        this.task.button.setText(this.task.activity.getResources().getString(R.string.rvc_againGet) + "(" + this.task.owner.resendCountdown + "s)");
    }
}
