/*
 * Radio-group listener tied to the owning activity; its change callback has an empty body, so
 * picking a button in that group triggers nothing.
 */
package com.weltetia.app.mall.settlement;

import android.widget.RadioGroup;

class SelectPaymentAndDeliveryActivity$1 implements RadioGroup.OnCheckedChangeListener {
    final SelectPaymentAndDeliveryActivity activity;

    SelectPaymentAndDeliveryActivity$1(SelectPaymentAndDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {}
}
