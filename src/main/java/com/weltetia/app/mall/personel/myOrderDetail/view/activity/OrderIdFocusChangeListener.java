/*
 * Only logs focus changes on the order-id text, at verbose level under the
 * OrderDetailActivity_Degrade tag, and changes no state.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;

import com.weltetia.corelib.utils.Log;

final class OrderIdFocusChangeListener implements View.OnFocusChangeListener {
    final OrderDetailActivity activity;

    OrderIdFocusChangeListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The Log.V guard skips building the message string when verbose logging is off.
        if (Log.V) {
            Log.v("OrderDetailActivity_Degrade", "orderIdTextView foucus change:" + hasFocus);
        }
    }

}
