package com.weltetia.common.jdtravel.adapter;

import android.content.Intent;

import com.weltetia.common.jdtravel.FlightDetailActivity;

/**
 * This is the last step of the one-way booking path and opens FlightDetailActivity from the
 * adapter's activity.
 */
final class ReserveDetailRunnable implements Runnable {
	final ReserveLoginRunnable2 reserveLogin;

	ReserveDetailRunnable(ReserveLoginRunnable2 reserveLogin) {
		this.reserveLogin = reserveLogin;
	}

	@Override
	public void run() {
		Intent intent = new Intent(reserveLogin.reserveClick.adapter.mContext, FlightDetailActivity.class);
		reserveLogin.reserveClick.adapter.mContext.startActivity(intent);
	}
}
