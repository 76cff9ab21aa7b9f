/*
 * When run, passes GET_FOCUS with a null argument to the comment page's stateHandler.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

/**
 * 发表失败后恢复发表按钮
 */
final class ResetSendStateRunnable implements Runnable {
    private final CommentActivity activity;

    ResetSendStateRunnable(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.stateHandler.handleStatus(CommentActivity.CommentStateHandler.GET_FOCUS, null);
    }
}
