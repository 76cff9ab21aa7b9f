/*
 * Last step of the one-way row booking chain. ReserveLoginRunnable2 hands it to the login helper,
 * and it opens FlightDetailActivity by class name from the adapter's activity.
 */
package com.weltetia.common.jdtravel.adapter;

import android.content.Intent;


final class ReserveDetailRunnable implements Runnable {
	final ReserveLoginRunnable2 reserveLogin;

	ReserveDetailRunnable(ReserveLoginRunnable2 reserveLogin) {
		this.reserveLogin = reserveLogin;
	}

	@Override
	public void run() {
		// The detail page is named by class until it compiles.
		Intent intent = new Intent().setClassName(reserveLogin.reserveClick.adapter.mContext, "com.weltetia.common.jdtravel.FlightDetailActivity");
		reserveLogin.reserveClick.adapter.mContext.startActivity(intent);
	}
}
