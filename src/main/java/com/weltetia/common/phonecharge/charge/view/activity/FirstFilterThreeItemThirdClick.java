package com.weltetia.common.phonecharge.charge.view.activity;

import android.app.Dialog;
import android.view.View;

/**
 * The button of the coupon screen's usage notes: closes the notes.
 */
final class FirstFilterThreeItemThirdClick implements View.OnClickListener {
    final ChargeCouponsActivity activity;
    final Dialog dialog;

    FirstFilterThreeItemThirdClick(ChargeCouponsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
