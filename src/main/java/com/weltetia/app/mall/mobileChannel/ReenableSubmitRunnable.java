/*
 * Runnable that enables the activity's send button again. It has no condition and never disables
 * the button.
 */
package com.weltetia.app.mall.mobileChannel;

class ReenableSubmitRunnable implements Runnable {
    final CommentActivity activity;

    ReenableSubmitRunnable(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void run() {
        this.activity.sendButton.setEnabled(true);
    }
}
