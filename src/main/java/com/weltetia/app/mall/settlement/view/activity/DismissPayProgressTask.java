/*
 * Ends the busy state of the payment password dialog when that dialog exists and is showing. The
 * progress bar is always hidden, but the dialog itself is closed only for short-password orders.
 * In both cases its buttons are enabled again.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class DismissPayProgressTask implements Runnable {
    final /* synthetic */ NewFillOrderActivity activity;

    DismissPayProgressTask(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.passwordDialog != null && activity.passwordDialog.isShowing()) {
            if (activity.currentOrder.isShortPwd) {
                activity.passwordDialog.hideProgressBar();
                activity.passwordDialog.dismiss();
            } else {
                activity.passwordDialog.hideProgressBar();
            }
            NewFillOrderActivity.accessSetDialogButtonsEnabled(activity, activity.passwordDialog, true);
        }
    }
}
