/*
 * Builds the pdCouponList request and turns each outcome into DetailEvents tagged with the sku.
 * getHttpSetting reads skuId and showDialog when it is called, so both must be set before it.
 * Subclasses add parameters to the same shared setting.
 */
package com.weltetia.app.mall.productdetail.request;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.product.detail.entity.coupon.PdCouponEntry;
import com.weltetia.app.mall.productdetail.entity.coupon.PDCouponBaseEntity;
import com.weltetia.app.mall.productdetail.event.DetailEvent;
import com.weltetia.common.utils.HttpGroup;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 商品可领的优惠券（pdCouponList）：有券时发出 "detail_coupon_list_key"（券列表），登录后重取的接着发出
 * "detail_coupon_list_login_key"（领登录前点的券），无券时 "detail_coupon_list_withoutdata_key"，失败时
 * "detail_coupon_list_error_key"
 */
public class PDCouponListRequest implements HttpGroup.OnCommonListener {

	/** 请求时是否显示加载框 */
	public boolean showDialog = true;
	/** 登录后重新取（领券前未登录） */
	public boolean fromLogin;
	/**
	 * Sku sent with the request and attached to every posted event.
	 */
	String skuId;
	final HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public HttpGroup.HttpSetting getHttpSetting() {
		setting.setFunctionId("pdCouponList");
		setting.putJsonParam("skuId", skuId);
		// Effect 1 shows the loading dialog and 0 hides it.
		setting.setEffect(showDialog ? 1 : 0);
		setting.setListener(this);
		return setting;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		PDCouponBaseEntity entity = response.getJSONObject() == null ? null
				: JDJSON.parseObject(response.getJSONObject().toString(), PDCouponBaseEntity.class);
		// Missing JSON or a nonzero code posts the same error event that a network error posts.
		if (entity == null || entity.code != 0) {
			EventBus.getDefault().post(new DetailEvent("detail_coupon_list_error_key", skuId, null));
			return;
		}
		// A null resMap, a null list and an empty list all count as no coupons.
		List<PdCouponEntry> coupons = entity.resMap == null ? null : entity.resMap.couponInfo;
		EventBus.getDefault().post(coupons == null || coupons.isEmpty()
				? new DetailEvent("detail_coupon_list_withoutdata_key", skuId, null)
				: new DetailEvent("detail_coupon_list_key", skuId, coupons));
		// The login event follows the list event, and only when coupons exist: a login refetch
		// that finds none posts just the no-data event.
		if (fromLogin && coupons != null && !coupons.isEmpty()) {
			EventBus.getDefault().post(new DetailEvent("detail_coupon_list_login_key", skuId, null));
		}
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		EventBus.getDefault().post(new DetailEvent("detail_coupon_list_error_key", skuId, null));
	}
}
