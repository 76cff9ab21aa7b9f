/*
 * Holds a message and a title and, when run, passes them in that order to showMessageDialog on the
 * gift card activity.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class ShowEditCardMessageRunnable implements Runnable {
    final EditJDCardActivity activity;
    String message;
    String title;

    ShowEditCardMessageRunnable(EditJDCardActivity editJdCardActivity, String messageText, String titleText) {
        activity = editJdCardActivity;
        message = messageText;
        title = titleText;
    }

    public final void run() {
        activity.showMessageDialog(message, title);
    }
}
