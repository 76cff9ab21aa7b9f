/*
 * Opens the pick site dialog with the map shown, but only while no dialog is marked open. The flag
 * is set first, so repeated taps do nothing until a dismiss or a selection clears it.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

class SelectPaymentAndDeliveryActivity$9 implements View.OnClickListener {
    final SelectPaymentAndDeliveryActivity this$0;

    SelectPaymentAndDeliveryActivity$9(SelectPaymentAndDeliveryActivity paramSelectPaymentAndDeliveryActivity) {
        this.this$0 = paramSelectPaymentAndDeliveryActivity;
    }

    public void onClick(View paramView) {
        if (!this.this$0.oneDialogShowed) {
            this.this$0.oneDialogShowed = true;
            this.this$0.showMap = true;
            this.this$0.createPickAlertDiglog();
        }
    }
}
