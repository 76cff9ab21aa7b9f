/*
 * Dismiss listener for the ship-date chooser from $16; it clears oneDialogShowed so the guard in
 * $10 lets another dialog open.
 */
package com.weltetia.app.mall.shopping;

import android.widget.PopupWindow;

/** class SelectPaymentAndDeliveryActivity$16$2 */
class SelectPaymentAndDeliveryActivity$16$2 implements PopupWindow.OnDismissListener{
	SelectPaymentAndDeliveryActivity$16$2(SelectPaymentAndDeliveryActivity$16 sInstance) {
    	this.outer = sInstance;
    }
    
	final SelectPaymentAndDeliveryActivity$16 outer;

    public void onDismiss() {
    	outer.activity.oneDialogShowed = false;
    }

}
