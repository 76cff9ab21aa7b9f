/*
 * Dismiss listener for the self-pick date dialog. It clears oneDialogShowed, so closing the popup
 * without a choice still lets the next click open a new dialog.
 */
package com.weltetia.app.mall.settlement;

import android.widget.PopupWindow;

class SelectPaymentAndDeliveryActivity$9$2 implements PopupWindow.OnDismissListener {
    final SelectPaymentAndDeliveryActivity$9 outer;

    SelectPaymentAndDeliveryActivity$9$2(SelectPaymentAndDeliveryActivity$9 selectPaymentAndDeliveryActivity$9) {
        this.outer = selectPaymentAndDeliveryActivity$9;
    }

    @Override
    public void onDismiss() {
        this.outer.activity.oneDialogShowed = false;
    }
}
