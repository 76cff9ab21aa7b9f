/*
 * Each row's listener keeps its own order and opens OrderDetailActivity from the fragment's
 * activity with the order id and a navigationDisplayFlag of -1.
 */
package com.weltetia.app.mall.personel;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.personel.myOrderDetail.view.activity.OrderDetailActivity;
import com.weltetia.common.entity.RecentUnfinishedOrder;

/**
 * An unfinished order's row opens the order's detail.
 */
final class OrderClickListener implements View.OnClickListener {
	final JDPersonelFragment fragment;
	final RecentUnfinishedOrder order;

	OrderClickListener(JDPersonelFragment fragment, RecentUnfinishedOrder order) {
		this.fragment = fragment;
		this.order = order;
	}

	@Override
	public final void onClick(View v) {
		// fragment.activity is read at click time, not captured when the listener was made.
		Intent intent = new Intent(fragment.activity, OrderDetailActivity.class);
		intent.putExtra("orderId", order.getOrderId());
		intent.putExtra("com.360buy:navigationDisplayFlag", -1);
		fragment.activity.startActivity(intent);
	}
}
