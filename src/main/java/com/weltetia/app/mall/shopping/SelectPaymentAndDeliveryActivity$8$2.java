/*
 * Clears oneDialogShowed whenever the pick date popup is dismissed, so the date click handler can
 * open it again.
 */
package com.weltetia.app.mall.shopping;

import android.widget.PopupWindow;

class SelectPaymentAndDeliveryActivity$8$2 implements PopupWindow.OnDismissListener {
    final SelectPaymentAndDeliveryActivity$8 this$1;

    SelectPaymentAndDeliveryActivity$8$2(SelectPaymentAndDeliveryActivity$8 param8) {
        this.this$1 = param8;
    }

    public void onDismiss() {
        this.this$1.this$0.oneDialogShowed = false;
    }
}
