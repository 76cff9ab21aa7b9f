/*
 * When its button becomes checked, clears the one hour option flag and sets the express time label
 * from a string resource. Unchecking does nothing here; the listener in
 * SelectPaymentAndDeliveryActivity$3 sets the flag to true.
 */
package com.weltetia.app.mall.shopping;

import android.widget.CompoundButton;

class SelectPaymentAndDeliveryActivity$4 implements CompoundButton.OnCheckedChangeListener {
    final SelectPaymentAndDeliveryActivity this$0;

    SelectPaymentAndDeliveryActivity$4(SelectPaymentAndDeliveryActivity paramSelectPaymentAndDeliveryActivity) {
        this.this$0 = paramSelectPaymentAndDeliveryActivity;
    }

    public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        if (paramBoolean) {
            this.this$0.isSelectOneHour = false;
            this.this$0.mTvExpressTime.setText(2131560578);
        }
    }
}
