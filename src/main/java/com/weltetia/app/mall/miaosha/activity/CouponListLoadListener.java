/*
 * Handles the coupon reply for one tab. It converts the "list" array into MiaoShaCouponEntity
 * objects and posts them, together with the whole response, to CouponListPostTask. A reply without
 * "list" posts nothing, and errors are ignored.
 */
package com.weltetia.app.mall.miaosha.activity;

import com.weltetia.app.mall.miaosha.model.entity.MiaoShaCouponEntity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

class CouponListLoadListener implements HttpGroup.OnAllListener {
	final MiaoShaBannerInnerActivity activity;
	final String tabId;

	CouponListLoadListener(MiaoShaBannerInnerActivity activity, String tabId) {
		this.activity = activity;
		this.tabId = tabId;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onEnd(HttpResponse httpResponse) {
		JSONObjectProxy jsonObjectProxy = httpResponse.getJSONObject();
		// tabId travels unchanged through the posted task to showCouponList.
		if (jsonObjectProxy.getJSONArrayOrNull("list") != null) {
			ArrayList<MiaoShaCouponEntity> coupons1 = MiaoShaCouponEntity.toList(jsonObjectProxy.getJSONArrayOrNull("list"));
			activity.post(new CouponListPostTask(CouponListLoadListener.this, coupons1, jsonObjectProxy));
		}
	}

	@Override
	public void onError(HttpError error) {

	}

	@Override
	public void onProgress(int progress, int total) {

	}
}
