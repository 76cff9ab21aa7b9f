/*
 * Shows loading when run: the progress bar when not full page, otherwise loadingLayout added over
 * the activity's content view.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;
import android.view.ViewGroup;

/**
 * 显示加载中：整页时盖上加载页，否则显示输入框旁的进度条
 */
final class SetLoadingRunnable implements Runnable {
    private final CommentActivity activity;
    private final boolean isFullPage;

    SetLoadingRunnable(CommentActivity activity, boolean isFullPage) {
        this.activity = activity;
        this.isFullPage = isFullPage;
    }

    @Override
    public void run() {
        // The full-page layout is added only when it has no parent, so a repeated run does not add
        // it twice.
        if (!isFullPage) {
            activity.jdProgressBar.setVisibility(View.VISIBLE);
        } else if (activity.loadingLayout.getParent() == null) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(activity.loadingLayout);
        }
    }
}
