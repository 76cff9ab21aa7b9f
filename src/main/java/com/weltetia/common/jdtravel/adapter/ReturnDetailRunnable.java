package com.weltetia.common.jdtravel.adapter;

import android.content.Intent;

import com.weltetia.common.jdtravel.FlightDetailActivity;

/**
 * Opens FlightDetailActivity after the return leg is chosen. The target is the same as on the
 * outbound path.
 */
final class ReturnDetailRunnable implements Runnable {
	final ReturnLoginRunnable returnLogin;

	ReturnDetailRunnable(ReturnLoginRunnable returnLogin) {
		this.returnLogin = returnLogin;
	}

	@Override
	public void run() {
		Intent intent = new Intent(returnLogin.reserveClick.adapter.mContext, FlightDetailActivity.class);
		returnLogin.reserveClick.adapter.mContext.startActivity(intent);
	}
}
