/*
 * Reopens ScanCodeLoginActivity with the same key and fromHistory extras, toasts a fixed message,
 * and finishes owner.activity. owner.activity supplies the extras, while its activity field serves
 * as the launching context.
 */
package com.weltetia.app.mall.login;

import android.content.Intent;

import com.weltetia.jdsdk.widget.ToastUtils;

final class ScanCodeReloginTask implements Runnable {
    final ScanRelogTask owner;

    ScanCodeReloginTask(ScanRelogTask task) {
        owner = task;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(owner.activity.activity, ScanCodeLoginActivity.class);
        intent.putExtra("key", owner.activity.key);
        intent.putExtra("fromHistory", owner.activity.fromHistory);
        ToastUtils.showToast("\u5df2\u91cd\u65b0\u767b\u5f55\u6210\u529f\uff0c\u8bf7\u91cd\u8bd5");
        owner.activity.activity.startActivity(intent);
        // finish() is called on owner.activity, not on the context used to start the new page.
        owner.activity.finish();
    }
}
