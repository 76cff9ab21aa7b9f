/*
 * Hides the soft keyboard using the edit text's window token, looking up the activity through the
 * handler only when it runs.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

/**
 * 发表成功：收起键盘
 */
final class ApplyStatusRunnable implements Runnable {
    private final CommentActivity.CommentStateHandler handler;

    ApplyStatusRunnable(CommentActivity.CommentStateHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        CommentActivity activity = handler.getActivity();
        activity.inputMethodManager.hideSoftInputFromWindow(activity.editText.getWindowToken(), 0);
    }
}
