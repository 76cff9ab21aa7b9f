/*
 * Turns each reply of one coupon request into changes to the shared CouponDataStore and to the
 * presenter's counters, then announces the result on the default EventBus as a CouponEvent, so the
 * screen reacts to the event rather than to this callback. One instance serves one request. The
 * function id picks the branch in both onEnd and onError, and tab and page say which list a page
 * belongs to and whether a failure is reported. A reply without a JSON body takes the onError
 * path.
 */
package com.weltetia.app.mall.personel.myCouponMvp.presenter.core;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.personel.myCouponMvp.model.entity.ConvertibleCoupon;
import com.weltetia.app.mall.personel.myCouponMvp.model.entity.CouponRule;
import com.weltetia.app.mall.personel.myCouponMvp.model.entity.JdCoupon;
import com.weltetia.app.mall.personel.myCouponMvp.model.store.CouponDataStore;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Reads one reply of the coupon screen into CouponDataStore and posts the matching CouponEvent.
 * List replies carry the page under the function id's key (couponList, productCouponList,
 * expiredCouponList, usedCouponList); a page shorter than the page size is the last one.
 */
final class CouponRequestListener implements HttpGroup.OnCommonListener {
	private final CouponPresenter2 presenter;
	/**
	 * Picks the branch and, for list replies, also the JSON key that the page is read from.
	 */
	private final String functionId;
	/**
	 * Index of the store list that a received page is appended to.
	 */
	private final int tab;
	private final int page;

	CouponRequestListener(CouponPresenter2 presenter, String functionId, int tab, int page) {
		this.presenter = presenter;
		this.functionId = functionId;
		this.tab = tab;
		this.page = page;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		if (Log.D) {
			Log.d("MyCoupon", functionId + " -->> onError");
		}
		if ("batchDeleteCoupon".equals(functionId)) {
			post(CouponEvent.BATCH_DELETE_FAIL);
		} else if ("exchangeCoupon".equals(functionId)) {
			post(CouponEvent.EXCHANGE_FAIL);
		} else if (page > 0) {
			post(CouponEvent.ERROR);
		}
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		JSONObjectProxy json = response.getJSONObject();
		if (json == null) {
			// onError reads only functionId and page, never its argument, so passing null is
			// enough.
			onError(null);
			return;
		}
		CouponDataStore store = CouponDataStore.getInstance();
		switch (functionId) {
			case "couponList":
			case "productCouponList":
			case "expiredCouponList":
			case "usedCouponList":
				// A missing key falls back to "[]", which parses as an empty page and so also ends
				// paging below.
				List<JdCoupon> pageList = JDJSON.parseArray(json.optString(functionId, "[]"), JdCoupon.class);
				// The append, the scroll position and the requesting flag change in one locked
				// step, so a reader holding the store's lock never sees a page half added.
				synchronized (store) {
					store.listOf(tab).addAll(pageList);
					// The position is taken only when a coupon type filter asked for a jump and
					// the reply carries the field.
					if (store.couponTypeFilter != null && json.has("position")) {
						store.scrollPosition = json.optInt("position");
					}
					store.requesting = false;
				}
				// The usable tab ends when the coupon list's page runs short; the product coupons
				// follow it on the same pages.
				if (!"productCouponList".equals(functionId) && pageList.size() < CouponPresenter2.PAGE_SIZE) {
					presenter.end = true;
				}
				post(CouponEvent.LIST);
				break;
			case "couponCount":
				// The unused count goes to the presenter, while the used and expired counts go to
				// the store; any missing field reads as 0.
				presenter.couponCount = json.optInt("unusedCount");
				store.usedCount = json.optInt("usedCount");
				store.expiredCount = json.optInt("expiredCount");
				post(CouponEvent.COUNT);
				break;
			case "productCouponCount":
				presenter.productCouponCount = json.optInt("count");
				post(CouponEvent.COUNT);
				break;
			case "couponExchangeCount":
				store.fetchNum = json.optInt("fetchNum");
				if (json.has("couponRule")) {
					store.menuConfig = JDJSON.parseObject(json.optString("couponRule"), CouponRule.class);
				}
				post(CouponEvent.FETCH_NUM);
				break;
			case "deleteCoupon":
				post(CouponEvent.DELETE, json.optString("message"));
				break;
			case "batchDeleteCoupon":
				// Only code "0" counts as success; any other code, or none, posts
				// BATCH_DELETE_FAIL.
				post("0".equals(json.optString("code")) ? CouponEvent.BATCH_DELETE : CouponEvent.BATCH_DELETE_FAIL);
				break;
			case "exchangeCoupon":
				// Without a convertibleCoupon object the exchange is reported as failed, even on a
				// normal reply.
				if (json.has("convertibleCoupon")) {
					store.exchangeResult = JDJSON.parseObject(json.optString("convertibleCoupon"), ConvertibleCoupon.class);
					post(CouponEvent.EXCHANGE);
				} else {
					post(CouponEvent.EXCHANGE_FAIL);
				}
				break;
			default:
				break;
		}
	}

	private void post(String type) {
		EventBus.getDefault().post(new CouponEvent(type));
	}

	private void post(String type, String message) {
		EventBus.getDefault().post(new CouponEvent(type, message));
	}
}
