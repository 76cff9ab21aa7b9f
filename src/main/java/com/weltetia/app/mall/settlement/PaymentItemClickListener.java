/*
 * Lets a tap anywhere on a payment row select its radio. performClick on an unchecked radio checks
 * it and fires its check listener; a checked radio is left alone.
 */
package com.weltetia.app.mall.settlement;

import android.view.View;
import android.widget.RadioButton;

/**
 * 点击事件
 *
 */
final class PaymentItemClickListener implements View.OnClickListener {
    final RadioButton button;

    final PresellPaymentView presellView;

    PaymentItemClickListener(PresellPaymentView presellView, RadioButton radioButton) {
        this.presellView = presellView;
        button = radioButton;
    }

    @Override
    public final void onClick(View v) {
        if (button != null && !button.isChecked()) {
            button.performClick();
        }
    }

}
