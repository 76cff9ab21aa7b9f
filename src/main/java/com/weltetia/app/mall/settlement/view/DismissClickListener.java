/*
 * Click listener for the picker's close control; any click dismisses the DeliveryTimeDialog it was
 * built with.
 */
package com.weltetia.app.mall.settlement.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final DeliveryTimeDialog dialog;

    DismissClickListener(DeliveryTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
