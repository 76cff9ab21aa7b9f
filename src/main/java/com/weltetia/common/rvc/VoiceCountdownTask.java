/*
 * TimerTask for the countdown kept in altCountdown and shown on the button passed to it. Each run
 * decrements the counter and posts VoiceCountdownTickRunnable, or at 0 posts
 * VoiceCountdownFinishRunnable, so all view changes happen on the UI thread.
 */
package com.weltetia.common.rvc;

import android.widget.Button;

import com.weltetia.common.BaseActivity;

import java.util.TimerTask;

class VoiceCountdownTask extends TimerTask {
    final RvcDialogController owner;
    final BaseActivity activity;
    final Button button;

    VoiceCountdownTask(RvcDialogController owner, BaseActivity activity, Button button) {
        this.owner = owner;
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void run() {
        if (this.owner.altCountdown == 0) {
            this.activity.post(new VoiceCountdownFinishRunnable(this));
            return;
        }
        this.owner.altCountdown--;
        this.activity.post(new VoiceCountdownTickRunnable(this));
    }
}
