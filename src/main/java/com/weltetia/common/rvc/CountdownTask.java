/*
 * TimerTask that drives the resend-button countdown. Each run either decrements the owner's
 * resendCountdown and posts CountdownTickRunnable, or, once the counter is 0, posts
 * CountdownFinishRunnable. Button changes live in those runnables because run executes on the
 * Timer thread, not the UI thread.
 */
package com.weltetia.common.rvc;

import android.widget.Button;

import com.weltetia.common.BaseActivity;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final RvcDialogController owner;
    final BaseActivity activity;
    final Button button;
    final int type;

    CountdownTask(RvcDialogController owner, BaseActivity activity, Button button, int type) {
        this.owner = owner;
        this.activity = activity;
        this.button = button;
        this.type = type;
    }

    @Override
    public void run() {
        // Starting from 120, the value DownMsgResendListener sets, runs 1 to 120 show 119s down to
        // 0s, and run 121 posts the finish runnable.
        if (this.owner.resendCountdown == 0) {
            this.activity.post(new CountdownFinishRunnable(this));
            return;
        }
        this.owner.resendCountdown--;
        this.activity.post(new CountdownTickRunnable(this));
    }
}
