/*
 * Dismiss listener that clears oneDialogShowed, which $15 sets after showing its chooser, so the
 * guard in $10 lets a dialog open again.
 */
package com.weltetia.app.mall.shopping;

import android.widget.PopupWindow;

/** class SelectPaymentAndDeliveryActivity$15$2 */
class SelectPaymentAndDeliveryActivity$15$2 implements PopupWindow.OnDismissListener{
	SelectPaymentAndDeliveryActivity$15$2(SelectPaymentAndDeliveryActivity$15 sInstance) {
    	this.outer = sInstance;
    }
    
	final SelectPaymentAndDeliveryActivity$15 outer;

	public void onDismiss() {
		outer.activity.oneDialogShowed = false;
	}
}
