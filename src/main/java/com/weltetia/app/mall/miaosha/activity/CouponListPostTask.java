/*
 * Shows posted coupons on the banner activity, passing the owning listener's tabId and the
 * response's subCode, which defaults to "".
 */
package com.weltetia.app.mall.miaosha.activity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

class CouponListPostTask implements Runnable {
	final CouponListLoadListener owner;
	final ArrayList coupons;
	final JSONObjectProxy jsonObjectProxy;

	CouponListPostTask(CouponListLoadListener owner, ArrayList coupons1, JSONObjectProxy jsonObjectProxy) {
		this.owner = owner;
		this.coupons = coupons1;
		this.jsonObjectProxy = jsonObjectProxy;
	}

	@Override
	public void run() {
		// A null or empty list shows nothing and leaves the current coupon display as it is.
		if (coupons != null && !coupons.isEmpty())
			owner.activity.showCouponList(coupons, owner.tabId, jsonObjectProxy.optString("subCode", ""));
	}
}
