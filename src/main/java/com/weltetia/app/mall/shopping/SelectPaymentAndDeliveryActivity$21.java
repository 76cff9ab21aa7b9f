/*
 * Clears the activity's oneDialogShowed flag when the dialog it is attached to is dismissed, so
 * the click handlers that check that flag can open a dialog or popup again.
 */
package com.weltetia.app.mall.shopping;

import android.content.DialogInterface;

class SelectPaymentAndDeliveryActivity$21 implements DialogInterface.OnDismissListener {
    final SelectPaymentAndDeliveryActivity this$0;

    SelectPaymentAndDeliveryActivity$21(SelectPaymentAndDeliveryActivity paramSelectPaymentAndDeliveryActivity) {
        this.this$0 = paramSelectPaymentAndDeliveryActivity;
    }

    public void onDismiss(DialogInterface paramDialogInterface) {
        this.this$0.oneDialogShowed = false;
    }
}
