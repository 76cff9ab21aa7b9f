/*
 * Calls the waiting screen's finishWithResult each time it runs and keeps no state of its own.
 */
package com.weltetia.app.mall.multidex;

/**
 * 模块初始化完成：等待页以 RESULT_OK 结束
 */
final class InstallFinishTask implements Runnable {
    final MultiDexIsLoadingActivity activity;

    InstallFinishTask(MultiDexIsLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finishWithResult();
    }
}
