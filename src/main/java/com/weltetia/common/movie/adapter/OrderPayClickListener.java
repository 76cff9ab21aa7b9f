/*
 * Starts payment for a pending order: it sends an event, calls PayUtils.doPay with the order's
 * cinemaId and email, a type-specific code and a success callback, then disables the pay button
 * and sets the list fragment's reloadPending flag.
 */
package com.weltetia.common.movie.adapter;

import android.app.Activity;
import android.view.View;

import com.weltetia.common.movie.fragment.OrderListFragmentMovie;
import com.weltetia.common.movie.models.OrderRequest;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class OrderPayClickListener implements View.OnClickListener {
	final OrderAdapter adapter;
	final OrderRequest item;
	final OrderAdapter.OrderViewHolder holder;

	OrderPayClickListener(OrderAdapter adapter, OrderRequest item, OrderAdapter.OrderViewHolder holder) {
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		// Type 3 uses the show-ticket event, code and ShowPaySucceedListener; every other type
		// uses the movie-ticket event, code and TicketPaySucceedListener.
		if(adapter.type != 3){
			JDMtaUtils.sendCommonData(adapter.mContext, "MyMovieTicket_GoToPay", item.cinemaId, "", adapter, "", OrderListFragmentMovie.class.getSimpleName(), "", "MyMovieTicket_Main", "");
			PayUtils.doPay((Activity) adapter.mContext, item.cinemaId, "0", "43", item.email, null,
					new TicketPaySucceedListener(this));
		}else {
			JDMtaUtils.sendCommonData(adapter.mContext, "ShowTicketOrderList_GoToPay", item.cinemaId, "", adapter, "", OrderListFragmentMovie.class.getSimpleName(), "", "MyMovieTicket_Main", "");
			PayUtils.doPay((Activity) adapter.mContext, item.cinemaId, "0", "53", item.email, null,
					new ShowPaySucceedListener(this));
		}
		// Disabled right after doPay is called; only a success callback enables it again.
		holder.payButton.setEnabled(false);
		OrderListFragmentMovie.getInstance().reloadPending = true;
	}
}
