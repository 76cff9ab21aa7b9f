/*
 * Builds and shows a style-2 dialog with title, message and subMessage for the fragment's
 * activity. The left button gets DialogCancelListener and the right gets DialogConfirmListener.
 * Both read reportType from this task, and the confirm listener also reads type and url to decide
 * what to open.
 */
package com.weltetia.app.mall.login;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

/**
 * Shows a two-button dialog.
 */
class ShowTwoButtonDialogTask implements Runnable {
    final LoginFragment activity;
    final String title;
    final String message;
    final String subMessage;
    final int reportType;
    /**
     * Only toRegist, weixin and force_upgrade_jd_app trigger an action on confirm; any other value
     * just closes the dialog.
     */
    final String type;
    final String url;

    ShowTwoButtonDialogTask(LoginFragment activity, String title, String message,
            String subMessage, int reportType, String type, String url) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.subMessage = subMessage;
        this.reportType = reportType;
        this.type = type;
        this.url = url;
    }

    @Override
    public void run() {
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity.activity,
                title, message, subMessage);
        dialog.setOnLeftButtonClickListener(new DialogCancelListener(this, dialog));
        dialog.setOnRightButtonClickListener(new DialogConfirmListener(this, dialog));
        dialog.show();
    }
}
