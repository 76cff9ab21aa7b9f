/*
 * When the payment password dialog is showing, hides its progress bar, and for a short password
 * also dismisses the dialog. In both cases the activity then refreshes that dialog's progress
 * state with true.
 */
package com.weltetia.app.mall.settlement.view.activity;

class ProgressDialogHideRunnable implements Runnable {

    final NewFillOrderActivity activity;

    ProgressDialogHideRunnable(NewFillOrderActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        if (activity.payPasswordDialog != null && activity.payPasswordDialog.isShowing()) {
            if (activity.order.isShortPwd) {
                activity.payPasswordDialog.hideProgressBar();
                activity.payPasswordDialog.dismiss();
            } else {
                activity.payPasswordDialog.hideProgressBar();
            }
            activity.refreshProgressDialog(activity.payPasswordDialog, true);
        }
    }
}
