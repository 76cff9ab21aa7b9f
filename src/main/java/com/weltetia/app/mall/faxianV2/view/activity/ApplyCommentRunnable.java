/*
 * Opens the soft keyboard on the activity's edit text unless isFull is true, reaching the activity
 * through the handler when it runs.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

/**
 * 不是刷新时弹出键盘
 */
final class ApplyCommentRunnable implements Runnable {
    private final CommentActivity.CommentStateHandler handler;
    private final Boolean isFull;

    ApplyCommentRunnable(CommentActivity.CommentStateHandler handler, Boolean isFull) {
        this.handler = handler;
        this.isFull = isFull;
    }

    @Override
    public void run() {
        if (!isFull) {
            CommentActivity activity = handler.getActivity();
            // Flag 0 asks to show the input method without forcing it.
            activity.inputMethodManager.showSoftInput(activity.editText, 0);
        }
    }
}
