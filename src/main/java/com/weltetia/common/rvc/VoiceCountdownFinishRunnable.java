/*
 * Posted once VoiceCountdownTask finds altCountdown at 0. It re-enables the button with a red
 * background and the rvc_check label, then cancels and clears the owner's buttonTimerTask and
 * buttonTimer.
 */
package com.weltetia.common.rvc;

import com.weltetia.common.R;

class VoiceCountdownFinishRunnable implements Runnable {
    final VoiceCountdownTask task;

    VoiceCountdownFinishRunnable(VoiceCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.button.setEnabled(true);
        this.task.button.setBackgroundResource(R.color.c_F23030);
        this.task.button.setText(this.task.activity.getResources().getString(R.string.rvc_check));
        // Both references are nulled because a cancelled Timer cannot take new tasks; purge drops
        // cancelled tasks from its queue.
        if (this.task.owner.buttonTimerTask != null) {
            this.task.owner.buttonTimerTask.cancel();
            this.task.owner.buttonTimerTask = null;
        }
        if (this.task.owner.buttonTimer != null) {
            this.task.owner.buttonTimer.cancel();
            this.task.owner.buttonTimer.purge();
            this.task.owner.buttonTimer = null;
        }
    }
}
