/*
 * Runnable posted to the activity after a failed delete request; it shows a failure toast through
 * the comment view.
 */
package com.weltetia.common.sample.jshop.ui;

class CommentDeleteErrorTask implements Runnable {
    final CommentDeleteListener listener;
    CommentDeleteErrorTask(CommentDeleteListener listener){this.listener = listener;}

    public void run() {
        listener.view.showToast("删除评论失败");
    }
}
