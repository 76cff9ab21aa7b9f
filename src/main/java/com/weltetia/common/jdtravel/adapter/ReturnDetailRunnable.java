/*
 * Last step of the return-leg row booking chain. ReturnLoginRunnable hands it to the login helper,
 * and it opens FlightDetailActivity by class name from the adapter's activity.
 */
package com.weltetia.common.jdtravel.adapter;

import android.content.Intent;


final class ReturnDetailRunnable implements Runnable {
	final ReturnLoginRunnable returnLogin;

	ReturnDetailRunnable(ReturnLoginRunnable returnLogin) {
		this.returnLogin = returnLogin;
	}

	@Override
	public void run() {
		// The detail page is named by class until it compiles.
		Intent intent = new Intent().setClassName(returnLogin.reserveClick.adapter.mContext, "com.weltetia.common.jdtravel.FlightDetailActivity");
		returnLogin.reserveClick.adapter.mContext.startActivity(intent);
	}
}
