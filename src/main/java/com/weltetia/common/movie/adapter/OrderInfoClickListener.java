/*
 * Handles the ticket-information button of an issued order by sending an analytics event and then
 * handing the order captured at bind time to the list fragment's cancelOrder.
 */
package com.weltetia.common.movie.adapter;

import android.view.View;

import com.weltetia.common.movie.fragment.OrderListFragmentMovie;
import com.weltetia.common.movie.models.OrderRequest;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class OrderInfoClickListener implements View.OnClickListener {
	final OrderAdapter adapter;
	final OrderRequest item;

	OrderInfoClickListener(OrderAdapter adapter, OrderRequest item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		JDMtaUtils.sendCommonData(adapter.mContext, "MovieTicketDetail_TextTicketInformation", "", "", adapter, "", OrderListFragmentMovie.class.getSimpleName(), "", "MovieTicketDetail_Main", "");
		adapter.orderFragment.cancelOrder(item);
	}
}
