/*
 * When run, shows a message dialog on the address list activity with the stored message and title,
 * in the same order showMessageDialog takes them.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class ShowAddressListMessageRunnable implements Runnable {
    final EditOrderAddressListActivity activity;
    String message;
    String title;

    ShowAddressListMessageRunnable(EditOrderAddressListActivity editOrderAddressListActivity, String messageText, String titleText) {
        activity = editOrderAddressListActivity;
        message = messageText;
        title = titleText;
    }

    public final void run() {
        activity.showMessageDialog(message, title);
    }
}
