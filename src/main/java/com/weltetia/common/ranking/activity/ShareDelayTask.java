/*
 * Re-enables the share view it was given when run. The caller decides the delay after disabling
 * the view.
 */
package com.weltetia.common.ranking.activity;

import android.view.View;

/**
 * 分享按钮点击后禁用，一秒后恢复，避免重复弹出分享框
 */
class ShareDelayTask implements Runnable {
    final RankHomeActivity activity;
    final View view;

    ShareDelayTask(RankHomeActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.setEnabled(true);
    }
}
