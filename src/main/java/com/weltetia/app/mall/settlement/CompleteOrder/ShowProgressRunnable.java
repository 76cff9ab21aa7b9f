/*
 * Runnable that shows the payment loading dialog, creating it on first use and setting its title
 * from the jump_to_pay string.
 */
package com.weltetia.app.mall.settlement.CompleteOrder;

import android.text.TextUtils;

import com.weltetia.app.mall.R;

class ShowProgressRunnable implements Runnable {
    final CompleteOrderActivity activity;

    ShowProgressRunnable(CompleteOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Relies on createLoadingDialog assigning paymentLoadingDialog, since the field is used
        // right after.
        if (null == activity.paymentLoadingDialog) {
            activity.createLoadingDialog();
        }

        String title = activity.getResources().getString(R.string.jump_to_pay);
        if (!TextUtils.isEmpty(title)) {
            activity.paymentLoadingDialog.setTitle(title);
        }

        // Showing only when hidden lets this runnable be posted repeatedly without reshowing the
        // dialog.
        if (!activity.paymentLoadingDialog.isShowing()) {
            activity.paymentLoadingDialog.show();
        }
    }
}
