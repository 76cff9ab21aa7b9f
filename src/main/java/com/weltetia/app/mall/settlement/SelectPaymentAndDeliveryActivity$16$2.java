/*
 * Dismiss listener for the install-date popup; it clears the activity's oneDialogShowed flag,
 * which was set to true when the popup opened.
 */
package com.weltetia.app.mall.settlement;

import android.widget.PopupWindow;

class SelectPaymentAndDeliveryActivity$16$2 implements PopupWindow.OnDismissListener {
    final SelectPaymentAndDeliveryActivity$16 parent;

    SelectPaymentAndDeliveryActivity$16$2(SelectPaymentAndDeliveryActivity$16 parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss() {
      parent.activity.oneDialogShowed = false;
    }
}
