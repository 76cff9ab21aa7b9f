/*
 * Runnable that sets the activity's send button to the enabled state captured at construction,
 * once it runs.
 */
package com.weltetia.app.mall.mobileChannel;

class SetSubmitEnabledRunnable implements Runnable {
    final boolean enabled;
    final CommentActivity activity;

    SetSubmitEnabledRunnable(CommentActivity commentActivity, boolean enabled) {
        this.activity = commentActivity;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        this.activity.sendButton.setEnabled(this.enabled);
    }
}
