/*
 * Passes GET_FOCUS to the state handler when run. The call is skipped once the comment activity is
 * finishing, so a closing page is not updated.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

/**
 * 服务端答复处理完后，仍在的评论页恢复发表按钮，可以改了再发
 */
final class ShowResponseRunnable implements Runnable {
    private final CommentActivity activity;

    ShowResponseRunnable(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.stateHandler.handleStatus(CommentActivity.CommentStateHandler.GET_FOCUS, null);
        }
    }
}
