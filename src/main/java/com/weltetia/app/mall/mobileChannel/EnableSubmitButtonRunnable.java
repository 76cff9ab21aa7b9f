/*
 * Runnable that turns the activity's send button back on. It only enables the button and never
 * disables it.
 */
package com.weltetia.app.mall.mobileChannel;

class EnableSubmitButtonRunnable implements Runnable {
    final CommentActivity activity;

    EnableSubmitButtonRunnable(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void run() {
        this.activity.sendButton.setEnabled(true);
    }
}
