/*
 * Runnable that shows the activity's loading dialog, creating it on first use through
 * initLoadingDialog and setting its title when one is given.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

class ShowProgressTask implements Runnable {
    final NewFillOrderActivity fillOrderActivity;
    final String title;

    ShowProgressTask(NewFillOrderActivity activity, String s) {
        this.fillOrderActivity = activity;
        this.title = s;
    }

    @Override
    public void run() {
        // The lines below use loadingDialog with no further null check, so they rely on
        // initLoadingDialog assigning it.
        if (this.fillOrderActivity.loadingDialog == null) {
            this.fillOrderActivity.initLoadingDialog();
        }
        // A null or empty title keeps the dialog's current title.
        if (!TextUtils.isEmpty(this.title)) {
            this.fillOrderActivity.loadingDialog.setTitle(this.title);
        }
        // The isShowing check keeps repeated runs from calling show() again.
        if (!this.fillOrderActivity.loadingDialog.isShowing()) {
            this.fillOrderActivity.loadingDialog.show();
        }
    }
}
