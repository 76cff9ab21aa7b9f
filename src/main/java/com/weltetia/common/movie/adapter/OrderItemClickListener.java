/*
 * Opens the detail screen for a tapped order row: it sends an analytics event, picks a detail
 * fragment from the adapter's type and the order's hallId, passes the order id and type as
 * arguments, and asks the list fragment to switch to it inside movie_fragment.
 */
package com.weltetia.common.movie.adapter;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.fragment.CouponOrderInfoFragmentMovie;
import com.weltetia.common.movie.fragment.MovieBaseFragment;
import com.weltetia.common.movie.fragment.OrderInfoFragmentMovie;
import com.weltetia.common.movie.fragment.OrderListFragmentMovie;
import com.weltetia.common.movie.fragment.PerformanceOrderInfoFragment;
import com.weltetia.common.movie.models.OrderRequest;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class OrderItemClickListener implements View.OnClickListener {
	final OrderAdapter adapter;
	final OrderRequest item;

	OrderItemClickListener(OrderAdapter adapter, OrderRequest item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// Type 3 sends the show-order event and any other type the movie-ticket event, both
		// carrying cinemaId.
		if(adapter.type != 3){
			JDMtaUtils.sendCommonData(adapter.mContext, "MyMovieTicket_TicketCheck", item.cinemaId, "", adapter, "", OrderListFragmentMovie.class.getSimpleName(), "", "MyMovieTicket_Main", "");
		}else {
			JDMtaUtils.sendCommonData(adapter.mContext, "ShowTicketOrderList_ShowOrder", item.cinemaId, "", adapter, "", OrderListFragmentMovie.class.getSimpleName(), "", "MyMovieTicket_Main", "");
		}
		Bundle bundle = new Bundle();
		String id = "MovieTicketDetail_Main";
		MovieBaseFragment detailFragment = null;
		// Type 3 opens PerformanceOrderInfoFragment under its own tag; otherwise a non-empty
		// hallId opens the seat-order detail and an empty one the coupon detail, matching how
		// OrderAdapter drew the row.
		if(adapter.type != 3){
			if(!StringDateUtils.isEmpty(item.hallId)){
				detailFragment = new OrderInfoFragmentMovie();
			}else{
				detailFragment = new CouponOrderInfoFragmentMovie();
			}
		}else {
			id = "ShowTicket_OrderDetailMain";
			detailFragment = new PerformanceOrderInfoFragment();
		}
 		// cinemaId goes out as the orderId argument.
 		bundle.putString("orderId", item.cinemaId);
		bundle.putInt("type", adapter.type);
		detailFragment.setArguments(bundle);
		adapter.orderFragment.switchFragment(R.id.movie_fragment, detailFragment, true, id, null);
	}
}
