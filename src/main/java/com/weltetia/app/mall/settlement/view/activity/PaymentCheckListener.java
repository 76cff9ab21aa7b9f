/*
 * Radio group listener for the payment screen. Its callback body is empty, so choosing a payment
 * option through it changes no state.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.widget.RadioGroup;

final class PaymentCheckListener implements RadioGroup.OnCheckedChangeListener {

    final SelectPaymentAndDeliveryActivity activity;

    PaymentCheckListener(SelectPaymentAndDeliveryActivity selectPaymentAndDeliveryActivity) {
        activity = selectPaymentAndDeliveryActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
    }
}
