/*
 * Redraws the code button for one countdown tick: the button is disabled, its text turns grey, and
 * its label ends with the current countdownSeconds in parentheses.
 */
package com.weltetia.app.mall.login;

import com.weltetia.app.mall.R;

final class CodeCountdownTickTask implements Runnable {
    final CodeCountdownTask owner;

    CodeCountdownTickTask(CodeCountdownTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.getCodeButton.setEnabled(false);
        owner.activity.getCodeButton.setTextColor(owner.activity.getResources().getColor(R.color.c_A2A2A2));
        // countdownSeconds is read when the task runs, not when it is built, so the label shows
        // whatever value the activity holds at that moment.
        owner.activity.getCodeButton.setText(String.valueOf("\u91cd\u65b0\u53d1\u9001(" + owner.activity.countdownSeconds + ")"));
    }
}
