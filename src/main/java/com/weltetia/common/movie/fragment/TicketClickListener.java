/*
 * Starts the exchange coupon purchase for one ticket. After LoginHelper.runAfterLogin,
 * CouponOrderRunnable reads this listener's fragment and ticket to open order confirmation.
 * fragment.mContext must be an Activity for the cast to succeed.
 */
package com.weltetia.common.movie.fragment;

import android.app.Activity;
import android.view.View;

import com.weltetia.common.movie.api.LoginHelper;
import com.weltetia.common.movie.models.Ticket;

/**
 * Ticket item click listener.
 * 
 */
final class TicketClickListener implements View.OnClickListener {
	final MovieTicketsFragmentMovie fragment;
	final Ticket ticket;

	TicketClickListener(MovieTicketsFragmentMovie movieTicketsFragmentMovie, Ticket ticket) {
		this.fragment = movieTicketsFragmentMovie;
		this.ticket = ticket;
	}

	@Override
	public final void onClick(View v) {
		// 登录后再进入下单
		LoginHelper.runAfterLogin(((Activity) fragment.mContext), new CouponOrderRunnable(TicketClickListener.this));
	}
}
