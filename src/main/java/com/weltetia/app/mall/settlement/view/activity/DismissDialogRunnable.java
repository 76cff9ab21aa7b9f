/*
 * Closes the payment activity's loading dialog when run. It does nothing if the dialog was never
 * created or is already hidden.
 */
package com.weltetia.app.mall.settlement.view.activity;

class DismissDialogRunnable implements Runnable {

    final MixPayMentActivity activity;

    DismissDialogRunnable(MixPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
