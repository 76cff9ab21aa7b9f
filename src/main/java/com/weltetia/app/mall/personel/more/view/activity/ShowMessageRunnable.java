/*
 * Shows a message with its tag through the activity, then dismisses the loading indicator, so the
 * indicator stays up until the message has been shown.
 */
package com.weltetia.app.mall.personel.more.view.activity;

class ShowMessageRunnable implements Runnable {

    final MoreSettingActivity activity;

    final String message;

    final String tag;

    ShowMessageRunnable(MoreSettingActivity activity, String message, String tag) {
        this.activity = activity;
        this.message = message;
        this.tag = tag;
    }

    @Override
    public void run() {
        activity.showMessage(message, tag);
        activity.dismissLoading();
    }
}
