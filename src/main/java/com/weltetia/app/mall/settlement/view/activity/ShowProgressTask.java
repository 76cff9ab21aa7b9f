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
        if (this.fillOrderActivity.progressDialog == null) {
            this.fillOrderActivity.createProgressDialog();
        }
        if (!TextUtils.isEmpty(this.title)) {
            this.fillOrderActivity.progressDialog.setTitle(this.title);
        }
        if (!this.fillOrderActivity.progressDialog.isShowing()) {
            this.fillOrderActivity.progressDialog.show();
        }
    }
}
