/*
 * Runnable that gets the HybridUpdate instance for MainFrameActivity and a fixed main-module key,
 * then runs its check.
 */
package com.weltetia.app.mall;

import com.weltetia.common.hybrid.HybridUpdate;

/**
 * Hybrid 更新任务
 */
final class MainFrameHybridUpdateTask implements Runnable {
    final MainFrameActivity activity;

    MainFrameHybridUpdateTask(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HybridUpdate.getInstance(activity, "com.jd.app.main").check();
    }
}
