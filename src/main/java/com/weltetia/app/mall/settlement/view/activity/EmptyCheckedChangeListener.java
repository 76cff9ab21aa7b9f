/*
 * Radio-group listener that keeps a reference to the activity but ignores every checked change, so
 * attaching it makes checks do nothing.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.widget.RadioGroup;

class EmptyCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final SelectPaymentAndDeliveryActivity activity;

    EmptyCheckedChangeListener(SelectPaymentAndDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }
}
