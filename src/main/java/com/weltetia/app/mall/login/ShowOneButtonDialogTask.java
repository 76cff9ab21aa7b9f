/*
 * Builds and shows a style-1 dialog for the fragment's activity with the given title and message.
 * Its left button closes it through OneButtonDialogClickListener, which reads reportType from this
 * task for reporting.
 */
package com.weltetia.app.mall.login;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

/**
 * Shows a one-button dialog.
 */
class ShowOneButtonDialogTask implements Runnable {
    final LoginFragment activity;
    final String title;
    final String message;
    final int reportType;

    ShowOneButtonDialogTask(LoginFragment activity, String title, String message, int reportType) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.reportType = reportType;
    }

    @Override
    public void run() {
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(activity.activity, title, message);

        dialog.setOnLeftButtonClickListener(new OneButtonDialogClickListener(this, dialog));
        dialog.show();
    }
}
