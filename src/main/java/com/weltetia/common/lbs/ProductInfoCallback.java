/*
 * Receives the product info query result and reports it to LocManager's location listener once.
 * The isCallback flag turns later results into no-ops, and cancelling the timer stops the timeout
 * fallback query.
 */
package com.weltetia.common.lbs;

import com.weltetia.corelib.utils.Log;

class ProductInfoCallback implements LocationInfo.ProductInfoListener {

	ProductInfoCallback(LocManager locManager) {
		this.locManager = locManager;
	}

	final LocManager locManager;

	@Override
	public void onProductInfoResult(LocationInfo info, String msg) {
		if (Log.D) {
			Log.d("LocManager", " queryInfoByLocation -->> queryProductInfo onFinish productInfoUtil:" + info + ", msg:" + msg);
		}

		if (!locManager.isCallback) {
			locManager.isCallback = true;
			locManager.timeOutTimer.cancel();
			if (locManager.mLocationListener != null) {
				locManager.mLocationListener.onFinish(info, msg);
			}
		}
	}
}
