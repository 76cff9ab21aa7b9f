/*
 * Runs the cleanup in the background. It reports the clean start, notifies SafeModeManager, pauses
 * 800 ms, deletes files through cleanFiles, pauses 200 ms and sets fixed. It finishes on the UI
 * thread via CleanFinishTask while the activity is alive; otherwise it calls exit directly.
 */
package com.weltetia.app.mall.safemode;

class CleanTask implements Runnable {
    final CleanHandler cleanHandler;

    CleanTask(CleanHandler cleanHandler) {
        this.cleanHandler = cleanHandler;
    }

    @Override
    public void run() {
        //进入清理临时文件阶段
        SafeModeReporter.reportWithType("safemodefixing", "safeModeClean");
        SafeModeManager.getInstance().onCleanStart();
        try {
            Thread.sleep(800);
        } catch (Throwable e) {
        }
        cleanHandler.cleanFiles();
        try {
            Thread.sleep(200);
        } catch (Throwable e) {
        }
        cleanHandler.fixed = true;
        // 通知Fix完成
        if (cleanHandler.activity != null && !cleanHandler.activity.isFinishing()) {
            cleanHandler.activity.runOnUiThread(new CleanFinishTask(this));
        } else {
            cleanHandler.exit();
        }
    }
}
