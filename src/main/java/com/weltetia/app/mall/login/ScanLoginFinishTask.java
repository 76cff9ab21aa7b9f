/*
 * Runnable built by ScanLoginTask; when run, it calls confirmQrLogin on that task's activity.
 */
package com.weltetia.app.mall.login;

final class ScanLoginFinishTask implements Runnable {
    final ScanLoginTask owner;

    ScanLoginFinishTask(ScanLoginTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.activity.confirmQrLogin();
    }
}
