/*
 * Restores the verification-code button to its enabled, white-text idle state and then stops the
 * countdown. It reaches the activity through two owner hops: the TimeTextHideTask, then that
 * task's own owner.
 */
package com.weltetia.app.mall.login;

import com.weltetia.app.mall.R;

final class CodeButtonResetTask implements Runnable {
    final TimeTextHideTask owner;

    CodeButtonResetTask(TimeTextHideTask task) {
        owner = task;
    }

    @Override
    public final void run() {
        owner.owner.activity.getCodeButton.setEnabled(true);
        owner.owner.activity.getCodeButton.setTextColor(owner.owner.activity.getResources().getColor(R.color.c_FFFFFF));
        owner.owner.activity.getCodeButton.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
        // Both countdownTask and timer are null-checked and set to null after cancelling, so a
        // second run skips the cancel calls instead of repeating them.
        if (owner.owner.activity.countdownTask != null) {
            owner.owner.activity.countdownTask.cancel();
            owner.owner.activity.countdownTask = null;
        }
        if (owner.owner.activity.timer != null) {
            owner.owner.activity.timer.cancel();
            owner.owner.activity.timer.purge();
            owner.owner.activity.timer = null;
        }
    }
}
