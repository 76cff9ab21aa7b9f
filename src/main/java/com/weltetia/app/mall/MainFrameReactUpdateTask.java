/*
 * Runnable that triggers the ReactNativeUpdate singleton's update check on whatever thread or
 * handler executes it.
 */
package com.weltetia.app.mall;

import com.weltetia.common.jdreactFramework.download.ReactNativeUpdate;

/**
 * React 更新任务
 */
final class MainFrameReactUpdateTask implements Runnable {
    final MainFrameActivity activity;

    MainFrameReactUpdateTask(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ReactNativeUpdate.getInstance().checkUpdate();
    }
}
