/*
 * A Runnable that sets the activity's send button enabled again; its body matches
 * EnableSendButton.
 */
package com.weltetia.app.mall.mobileChannel;

final class EnableSendDelayed implements Runnable {
    final CommentActivity activity;

    EnableSendDelayed(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.sendButton.setEnabled(true);
    }
}
