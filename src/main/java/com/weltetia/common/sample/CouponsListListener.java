/*
 * Receives the coupon-list request's callbacks and logs each one when DBG is set. Errors are
 * posted to the activity's handler as a toast runnable. A finished reply is turned into
 * JshopCoupon objects from its "coupons" array, each tagged with the shop name. These are filtered
 * by couponIds and posted to the activity as one list.
 */
package com.weltetia.common.sample;

import android.text.TextUtils;

import com.weltetia.common.sample.json.JshopCoupon;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;

class CouponsListListener implements HttpGroup.OnAllListener{
	final JshopCouponsListActivity couponsListActivity;
	
	CouponsListListener(final JshopCouponsListActivity bg) {
		couponsListActivity = bg;
	}
	
	@Override
	public void onProgress(int position, int length) {
		if (JshopCouponsListActivity.DBG) {
			Log.e("JshopCouponsListActivity", "onProgress()");
		}
	}
	
	@Override
	public void onError(HttpError error) {
		if (JshopCouponsListActivity.DBG) {
			Log.e("JshopCouponsListActivity", "onError()");
		}
		
		couponsListActivity.handler.post(new ShowErrorToastRunnable(this, error));
	}
	
	@Override
	public void onEnd(HttpResponse response) {
		if (JshopCouponsListActivity.DBG) {
			Log.e("JshopCouponsListActivity", "onEnd()");
		}
		
		final JSONObjectProxy json = response.getJSONObject();
		
		try {
			final JSONArrayPoxy jsonArray = json.getJSONArray("coupons");
			final JSONArrayPoxy arrayProxy = new JSONArrayPoxy(jsonArray);
			int length = arrayProxy.length();
			
			ArrayList<JshopCoupon> coupons = new ArrayList<JshopCoupon>();
			JshopCoupon coupon;
			// Coupons are checked one by one in array order, and the kept list keeps that order.
			for (int i = 0; i < length; i ++) {
				coupon = new JshopCoupon(arrayProxy.getJSONObjectOrNull(i), couponsListActivity.mJshopName);
				// When couponIds is set, a coupon is kept only if its id text occurs in that
				// string as a whole id token. An empty couponIds keeps every
				// coupon.
				if (!TextUtils.isEmpty(couponsListActivity.couponIds)) {
					if (matchesCouponId(couponsListActivity.couponIds, coupon.couponId)) {
						coupons.add(coupon);
					}
				} else {
					coupons.add(coupon);
				}
			}
			
			couponsListActivity.post(new ApplyCouponListRunnable(this, coupons));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void onStart() {
		if (JshopCouponsListActivity.DBG) {
			Log.e("JshopCouponsListActivity", "onStart()");
		}
	}
	
	/**
	 * Splits couponIds on runs of any characters other than digits and '-'. For example, "12,
	 * 345;678" gives 12, 345 and 678, so id 345 matches and 34 does not. "5-6" stays a single
	 * token, so neither 5 nor 6 matches it. A leading separator yields an empty first token, which
	 * never equals a number's text.
	 */
	private static boolean matchesCouponId(String couponIds, long couponId) {
		final String id = Long.toString(couponId);
		for (String token : couponIds.split("[^0-9-]+")) {
			if (id.equals(token)) {
				return true;
			}
		}
		return false;
	}
}
