/*
 * Touch listener for a payment row: on every touch it tells the row's SKU list to keep its parents
 * from intercepting the gesture.
 */
package com.weltetia.app.mall.settlement.payment.view;

import android.view.MotionEvent;
import android.view.View;

class ItemTouchListener implements View.OnTouchListener {
    final PaymentAdapter adapter;
    final PaymentHolder holder;

    ItemTouchListener(PaymentAdapter adapter, PaymentHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        holder.skuListView.requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the event unconsumed, so normal touch handling still runs.
        return false;
    }
}
