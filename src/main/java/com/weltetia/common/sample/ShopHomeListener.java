/*
 * Receives an HTTP reply and hands its two coupon arrays, as JSON text, to the activity's
 * buildCouponList. Start and progress are ignored. An error is logged only when the activity's DBG
 * flag is on, and it changes nothing on screen.
 */
package com.weltetia.common.sample;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONArray;

/**
 * Reply of getShopHomeData: its "coupons" and "crmCoupons" arrays are built into the list the same
 * way as the intent extras of those names.
 */
class ShopHomeListener implements HttpGroup.OnAllListener {
	final JshopCouponsListActivity activity;

	ShopHomeListener(final JshopCouponsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onProgress(int position, int length) {
	}

	@Override
	public void onError(HttpError error) {
		if (JshopCouponsListActivity.DBG) {
			Log.e("JshopCouponsListActivity", "onError()");
		}
	}

	@Override
	public void onEnd(HttpResponse response) {
		final JSONObjectProxy json = response.getJSONObject();
		// A reply without a JSON body builds nothing and leaves the list as it was.
		if (json == null) {
			return;
		}
		JSONArray coupons = json.optJSONArray("coupons");
		JSONArray crmCoupons = json.optJSONArray("crmCoupons");
		// A missing array is passed as an empty string, never null. For example, a reply with only
		// "coupons" gives ("[...]", "").
		activity.buildCouponList(coupons == null ? "" : coupons.toString(), crmCoupons == null ? "" : crmCoupons.toString());
	}
}
