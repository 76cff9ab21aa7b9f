/*
 * Timer task that lowers the activity's countdownSeconds by one per run and posts a UI task to the
 * activity for each tick.
 */
package com.weltetia.app.mall.login;

import java.util.TimerTask;

final class CodeCountdownTask extends TimerTask {
    final InputMessageCodeActivity activity;

    CodeCountdownTask(InputMessageCodeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        // At zero it posts TimeTextHideTask and leaves the count untouched.
        if (this.activity.countdownSeconds == 0) {
            this.activity.post(new TimeTextHideTask(this));
        } else {
            activity.countdownSeconds = activity.countdownSeconds - 1;
            activity.post(new CodeCountdownTickTask(this));
        }
    }
}
