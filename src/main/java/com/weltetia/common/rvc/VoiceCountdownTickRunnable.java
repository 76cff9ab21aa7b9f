/*
 * Keeps the button disabled with a grey-style background during the countdown and shows the
 * rvc_check text followed by the seconds left; altCountdown 30 gives "(30s)" after the text.
 */
package com.weltetia.common.rvc;

import com.weltetia.common.R;

class VoiceCountdownTickRunnable implements Runnable {
    final VoiceCountdownTask task;

    VoiceCountdownTickRunnable(VoiceCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.button.setEnabled(false);
        this.task.button.setBackgroundResource(R.color.c_BFBFBF);
        this.task.button.setBackgroundResource(R.drawable.button_e_02);
        this.task.button.setText(this.task.activity.getResources().getString(R.string.rvc_check) + "(" + this.task.owner.altCountdown + "s)");
    }
}
