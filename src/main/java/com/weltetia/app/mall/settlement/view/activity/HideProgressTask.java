/*
 * Runnable that closes the activity's loading dialog only if it exists and is showing; it does
 * nothing when ShowProgressTask never created one.
 */
package com.weltetia.app.mall.settlement.view.activity;

class HideProgressTask implements Runnable {
    final NewFillOrderActivity fillOrderActivity;

    HideProgressTask(NewFillOrderActivity activity) {
        this.fillOrderActivity = activity;
    }

    @Override
    public void run() {
        if (this.fillOrderActivity.loadingDialog != null && this.fillOrderActivity.loadingDialog.isShowing()) {
            this.fillOrderActivity.loadingDialog.dismiss();
        }
    }

}
