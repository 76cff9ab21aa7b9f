/*
 * Applies a numbered UI state when run: 1 and 2 enable the send view, 0 and 1 show the progress
 * bar, and 2 and 4 hide it.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

/**
 * 请求中的界面状态：0 显示进度条，1 恢复发表按钮并显示进度条，2 恢复发表按钮并收起进度条，
 * 4 收起进度条
 */
final class SetStateRunnable implements Runnable {
    private final CommentActivity activity;
    private final int uiState;

    SetStateRunnable(CommentActivity activity, int uiState) {
        this.activity = activity;
        this.uiState = uiState;
    }

    @Override
    public void run() {
        // Any other value, such as 3, changes neither view; 0 and 4 leave the send view as it is.
        if (uiState == 1 || uiState == 2) {
            activity.sendTextView.setEnabled(true);
        }
        if (uiState == 0 || uiState == 1) {
            activity.jdProgressBar.setVisibility(View.VISIBLE);
        } else if (uiState == 2 || uiState == 4) {
            activity.jdProgressBar.setVisibility(View.GONE);
        }
    }
}
