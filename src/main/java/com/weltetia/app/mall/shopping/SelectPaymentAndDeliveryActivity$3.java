/*
 * When its button becomes checked, marks the one hour option as chosen and sets the express time
 * label from a string resource. Unchecking does nothing here; the listener in
 * SelectPaymentAndDeliveryActivity$4 sets the flag to false.
 */
package com.weltetia.app.mall.shopping;

import android.widget.CompoundButton;

class SelectPaymentAndDeliveryActivity$3 implements CompoundButton.OnCheckedChangeListener {
    final SelectPaymentAndDeliveryActivity this$0;

    SelectPaymentAndDeliveryActivity$3(SelectPaymentAndDeliveryActivity paramSelectPaymentAndDeliveryActivity) {
        this.this$0 = paramSelectPaymentAndDeliveryActivity;
    }

    public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        if (paramBoolean) {
            this.this$0.isSelectOneHour = true;
            this.this$0.mTvExpressTime.setText(2131560579);
        }
    }
}
