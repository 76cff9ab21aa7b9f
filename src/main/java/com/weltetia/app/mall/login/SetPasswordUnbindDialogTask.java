/*
 * Builds and shows a style-1 JDDialog with the given title and message. Its left button is wired
 * to SetPasswordFinishClickListener, which uses this task's activity to save login info and
 * finish.
 */
package com.weltetia.app.mall.login;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

final class SetPasswordUnbindDialogTask implements Runnable {
    final SetPasswordActivity activity;
    final String title;
    final String message;

    SetPasswordUnbindDialogTask(SetPasswordActivity activity, String title, String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public final void run() {
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(activity, title, message);
        // The listener receives both this task and the dialog: it needs the dialog to dismiss it
        // and the task to reach the activity.
        dialog.setOnLeftButtonClickListener(new SetPasswordFinishClickListener(this, dialog));
        dialog.show();
    }
}
