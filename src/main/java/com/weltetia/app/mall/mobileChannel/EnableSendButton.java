/*
 * A Runnable that re-enables the activity's send button, which SendCommentClickListener disables
 * before sending.
 */
package com.weltetia.app.mall.mobileChannel;

final class EnableSendButton implements Runnable {
    final CommentActivity activity;

    EnableSendButton(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.sendButton.setEnabled(true);
    }
}
