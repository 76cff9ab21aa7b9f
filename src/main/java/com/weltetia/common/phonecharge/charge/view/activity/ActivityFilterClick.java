package com.weltetia.common.phonecharge.charge.view.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 取消 in the coupon-over-amount dialog: closes it, nothing is ordered.
 */
final class ActivityFilterClick implements View.OnClickListener {
    final ChargeActivity activity;
    final Dialog dialog;

    ActivityFilterClick(ChargeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
