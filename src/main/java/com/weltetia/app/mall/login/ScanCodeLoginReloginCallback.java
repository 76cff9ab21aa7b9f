package com.weltetia.app.mall.login;

/**
 * Runs confirmQrLogin on the activity of the task that created it.
 */
class ScanCodeLoginReloginCallback implements Runnable {
    final ScanCodeLoginReloginTask parentTask;

    ScanCodeLoginReloginCallback(ScanCodeLoginReloginTask parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public void run() {
        parentTask.activity.confirmQrLogin();
    }

}
