/*
 * Receives the result of a pick-site detail load started by SelfPickAdapter.fetchAddress. Result
 * code 2 passes the shipment's self-pick details to the adapter for a dialog, and every other code
 * is ignored apart from a debug log.
 */
package com.weltetia.app.mall.settlement.view.adapters;

import com.weltetia.app.mall.settlement.PickSiteCoordinateLoader;
import com.weltetia.common.entity.NewShipmentInfo;
import com.weltetia.common.entity.SelfPickDetails;
import com.weltetia.corelib.utils.Log;

class PickCallback implements PickSiteCoordinateLoader.CoordinateCallback {
	final SelfPickAdapter adapter;
	PickCallback(SelfPickAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFinish2(NewShipmentInfo shipment, int result, boolean availableCoupon) {
		if (Log.D) {
			Log.d(SelfPickAdapter.TAG, " 获取地址信息 -->> resultCode = " + result);
		}
		switch (result) {
			case 2:
				// showDetailsDialog drops null details, so a code 2 without details shows nothing.
				SelfPickDetails details = shipment.getmSelfPickDetails();
				adapter.showDetailsDialog(details);
				break;

			default:
				break;
		}
	}
}
