/*
 * Builds the pdBusinessLv request for one business card and posts the parsed card data as a
 * "detail_lv_key" event.
 */
package com.weltetia.app.mall.productdetail.request;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.product.detail.entity.PDLVEntity;
import com.weltetia.app.mall.productdetail.event.DetailEvent;
import com.weltetia.common.utils.HttpGroup;

import de.greenrobot.event.EventBus;

/**
 * 商品页业务卡片（白条、以旧换新等）的链接与信息（pdBusinessLv）：应答为 "detail_lv_key"（PDLVEntity，comefrom
 * 为业务类型）
 */
public class BusinessRequest implements HttpGroup.OnCommonListener {

	String businessType;
	final HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();

	/**
	 * build only attaches this listener, so setParams must run first to fill the function id and
	 * the parameters.
	 */
	public void setParams(String skuId, String shopId, String businessType, String price) {
		this.businessType = businessType;
		setting.setFunctionId("pdBusinessLv");
		setting.putJsonParam("skuId", skuId);
		setting.putJsonParam("shopId", shopId);
		setting.putJsonParam("businessType", businessType);
		setting.putJsonParam("price", price);
	}

	public HttpGroup.HttpSetting build() {
		setting.setListener(this);
		return setting;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		// No JSON means no event at all, so a listener gets nothing for that card.
		if (response.getJSONObject() == null) {
			return;
		}
		PDLVEntity entity = JDJSON.parseObject(response.getJSONObject().toString(), PDLVEntity.class);
		// comefrom is set from the requested type after parsing, replacing any parsed value, so
		// receivers can tell which card the result is for.
		entity.comefrom = businessType;
		EventBus.getDefault().post(new DetailEvent("detail_lv_key", null, entity));
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
	}
}
