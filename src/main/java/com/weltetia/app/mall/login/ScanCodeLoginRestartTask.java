/*
 * Restarts the scan-login screen. It copies key and fromHistory from the old activity into a new
 * intent, shows a fixed toast, starts the new screen from the activity's activity field and
 * finishes the old one.
 */
package com.weltetia.app.mall.login;

import android.content.Intent;

import com.weltetia.jdsdk.widget.ToastUtils;

class ScanCodeLoginRestartTask implements Runnable {
    final ScanCodeLoginLogoutTask parentTask;

    ScanCodeLoginRestartTask(ScanCodeLoginLogoutTask parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public void run() {
        Intent intent = new Intent(parentTask.activity.activity, ScanCodeLoginActivity.class);
        intent.putExtra("key", parentTask.activity.key);
        intent.putExtra("fromHistory", parentTask.activity.fromHistory);
        ToastUtils.showToast("已重新登录成功，请重试");
        parentTask.activity.activity.startActivity(intent);
        parentTask.activity.finish();
    }
}
