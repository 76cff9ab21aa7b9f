/*
 * Dismiss listener for the ship-date popup; it sets oneDialogShowed back to false once the popup
 * closes.
 */
package com.weltetia.app.mall.settlement;

import android.widget.PopupWindow;

class SelectPaymentAndDeliveryActivity$17$2 implements PopupWindow.OnDismissListener {
    final SelectPaymentAndDeliveryActivity$17 parent;

    SelectPaymentAndDeliveryActivity$17$2(SelectPaymentAndDeliveryActivity$17 parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss() {
      parent.activity.oneDialogShowed = false;
    }
}
