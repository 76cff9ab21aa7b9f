/*
 * Runnable that applies the stored visibility value, such as View.VISIBLE or View.INVISIBLE, to
 * the activity's progress bar when run.
 */
package com.weltetia.app.mall.mobileChannel;

class SetPanelVisibilityRunnable implements Runnable {
    final int visibility;
    final CommentActivity activity;

    SetPanelVisibilityRunnable(CommentActivity commentActivity, int visibility) {
        this.activity = commentActivity;
        this.visibility = visibility;
    }

    @Override
    public void run() {
        this.activity.progressBar.setVisibility(this.visibility);
    }
}
