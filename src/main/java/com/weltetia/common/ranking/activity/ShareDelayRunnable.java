/*
 * Re-enables the view it was given when run. When that happens depends on how the caller schedules
 * it.
 */
package com.weltetia.common.ranking.activity;

import android.view.View;

/**
 * 分享按钮一秒后恢复可点
 */
class ShareDelayRunnable implements Runnable {
    final RankTopicActivity activity;
    final View view;

    ShareDelayRunnable(RankTopicActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.setEnabled(true);
    }
}
