/*
 * Builds the pdCouponControl request. Every outcome posts "detail_coupon_control_key" with the
 * sku, so receivers must handle a null payload.
 */
package com.weltetia.app.mall.productdetail.request;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.productdetail.entity.coupon.PDCouponControlEntry;
import com.weltetia.app.mall.productdetail.event.DetailEvent;
import com.weltetia.common.utils.HttpGroup;

import de.greenrobot.event.EventBus;

/**
 * 领券前问能否直接领（pdCouponControl）：结果为 "detail_coupon_control_key"（PDCouponControlEntry，失败时为 null，
 * 由领券页再领）
 */
public class PdCouponGetRequest implements HttpGroup.OnCommonListener {

	final String skuId;

	public PdCouponGetRequest(String skuId) {
		this.skuId = skuId;
	}

	public HttpGroup.HttpSetting getHttpSetting() {
		// Each call makes a fresh setting, so repeated calls do not share parameters.
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setFunctionId("pdCouponControl");
		setting.putJsonParam("skuId", skuId);
		setting.setListener(this);
		return setting;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		EventBus.getDefault().post(new DetailEvent("detail_coupon_control_key", skuId, response.getJSONObject() == null ? null
				: JDJSON.parseObject(response.getJSONObject().toString(), PDCouponControlEntry.class)));
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		EventBus.getDefault().post(new DetailEvent("detail_coupon_control_key", skuId, null));
	}
}
