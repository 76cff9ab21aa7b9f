package com.weltetia.common.phonecharge.charge.view.activity;

import android.app.Dialog;
import android.view.View;

/**
 * The coupon screen's alert, 重新选择: closes the alert, the coupons stay to be chosen again.
 */
final class DeliveryFirstFilterClick implements View.OnClickListener {
    final ChargeCouponsActivity activity;
    final Dialog dialog;

    DeliveryFirstFilterClick(ChargeCouponsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
