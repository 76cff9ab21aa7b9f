/*
 * Opens the order confirmation screen for an exchange coupon once the user is logged in, because
 * TicketClickListener hands it to LoginHelper.runAfterLogin. It logs the coupon pick, then passes
 * the ticket, movie and cinema to OrderSubmitFragment with no screening plan. SeatChooseRunnable
 * does the reverse: it sends a plan and no ticket.
 */
package com.weltetia.common.movie.fragment;

import android.os.Bundle;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CouponOrderRunnable implements Runnable {

	CouponOrderRunnable(TicketClickListener ticketClickListener) {
		this.ticketClick = ticketClickListener;
	}

	private final TicketClickListener ticketClick;

	@Override
	public final void run() {
		JDMtaUtils.sendCommonData(ticketClick.fragment.mContext, "BuyTicket_E-couponCheck", ticketClick.ticket.ticketId, "", ticketClick.fragment, ticketClick.fragment.cinemaId, MovieTicketsFragmentMovie.class.getSimpleName(), "", "BuyTicket_Main", "");
		// 跳转并传递订单生成必须的参数
		OrderSubmitFragment fragment = new OrderSubmitFragment();
		Bundle args = new Bundle();
		args.putParcelable("ticketinfo", ticketClick.ticket);
		args.putParcelable("movieplan", null); // 兑换券对应的放映计划参数设定为空 
		args.putParcelable("movieinfo", ticketClick.fragment.movie);
		args.putParcelable("cinemainfo", ticketClick.fragment.cinema);
		fragment.setArguments(args);
		ticketClick.fragment.switchFragment(R.id.movie_fragment, fragment, true, "E-couponOrderconfirm_Main", null);
	}
}
