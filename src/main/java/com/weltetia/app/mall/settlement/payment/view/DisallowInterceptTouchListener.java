/*
 * Keeps the parent views of the holder's SKU list from intercepting touches, so the list itself
 * receives the gesture that starts on it.
 */
package com.weltetia.app.mall.settlement.payment.view;

import android.view.MotionEvent;
import android.view.View;

final class DisallowInterceptTouchListener implements View.OnTouchListener {
	final PaymentAdapter adapter;
	final PaymentHolder holder;
	DisallowInterceptTouchListener(PaymentAdapter adapter, PaymentHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		//阻止父容器拦截触摸事件
		holder.skuListView.requestDisallowInterceptTouchEvent(true);
		// Returning false leaves the event unconsumed, so the touched view still handles it
		// normally.
		return false;
	}
}
