/*
 * Relays the adapter's check events to PaymentActivity. Both events show the given info text in
 * paymentInfoText, and a check also scrolls the list to the checked position.
 */
package com.weltetia.app.mall.settlement.payment.view;

import com.weltetia.corelib.utils.Log;

final class PaymentCheckChangeListener implements PaymentAdapter.PaymentCheckListener {
    final PaymentActivity activity;

    PaymentCheckChangeListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckChange2(int position, String info) {
        this.activity.paymentInfoText.setText(info);
        // If layoutManager is null, only the text changes.
        if (this.activity.layoutManager != null) {
            this.activity.layoutManager.scrollToPosition(position);
        }
        if (Log.D) {
            Log.d("PaymentActivity", "onCheckChange() position = " + position + " info = " + info);
        }
    }

    @Override
    public final void onUnCheck2(int position, String info) {
        this.activity.paymentInfoText.setText(info);
        if (Log.D) {
            Log.d("PaymentActivity", "onUnCheck() position = " + position + " info = " + info);
        }
    }
}
