package com.weltetia.common.request;

import android.os.Bundle;

import com.weltetia.common.entity.ProductDetailEntity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * Loads one product's detail into the entity that the product detail screen shares. The reply of
 * "productDetail" holds wareInfo.basicInfo (FUNCTION_SKUDETAIL) and the prices
 * (FUNCTION_SKUDYINFO); both are applied before the screen's listener hears of it.
 */
public class ProductDetailRequest {
	static final String FUNCTION_ID = "productDetail";

	final HttpGroup httpGroup;
	final ProductDetailEntity entity = new ProductDetailEntity();
	boolean finished = true;

	public ProductDetailRequest(HttpGroup httpGroup) {
		this.httpGroup = httpGroup;
	}

	public ProductDetailEntity getEntity() {
		return entity;
	}

	public boolean isFinished() {
		return finished;
	}

	/**
	 * The intent's string extras (csku...) go with the request when given, and the source tells
	 * where the user came from.
	 */
	public void loadDetail(long id, Bundle extras, SourceEntity source, HttpGroup.OnAllListener listener) {
		finished = false;
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setFunctionId(FUNCTION_ID);
		if (extras != null) {
			for (String key : extras.keySet()) {
				Object value = extras.get(key);
				if (value instanceof String) {
					setting.putJsonParam(key, value);
				}
			}
		}
		setting.putJsonParam("skuId", String.valueOf(id));
		if (source != null) {
			setting.putJsonParam("sourceType", source.getSourceType());
			setting.putJsonParam("sourceValue", source.getSourceValue());
		}
		setting.setEffect(0);
		setting.setListener(new Reply(this, listener, true));
		httpGroup.add(setting);
	}

	/**
	 * Refreshes the prices of the product alone.
	 */
	public void loadPrice(long id) {
		ProductPriceRequest request = new ProductPriceRequest(this);
		request.skuId = String.valueOf(id);
		request.execute();
	}

	/**
	 * Applies the reply to the entity, then hands it on. A reply whose code is not "0" counts as
	 * an error.
	 */
	static final class Reply implements HttpGroup.OnAllListener {
		final ProductDetailRequest request;
		final HttpGroup.OnAllListener listener;
		final boolean detail;

		Reply(ProductDetailRequest request, HttpGroup.OnAllListener listener, boolean detail) {
			this.request = request;
			this.listener = listener;
			this.detail = detail;
		}

		@Override
		public void onStart() {
			if (listener != null) {
				listener.onStart();
			}
		}

		@Override
		public void onProgress(int downloadSizeOrId, int totalSizeOrUsedTime) {
		}

		@Override
		public void onEnd(HttpGroup.HttpResponse response) {
			JSONObjectProxy json = response.getJSONObject();
			if (json == null || !"0".equals(json.optString("code"))) {
				onError(new HttpGroup.HttpError());
				return;
			}
			if (detail) {
				request.entity.update(json, ProductDetailEntity.FUNCTION_SKUDETAIL);
			}
			request.entity.update(json, ProductDetailEntity.FUNCTION_SKUDYINFO);
			if (detail) {
				request.finished = true;
			}
			if (listener != null) {
				listener.onEnd(response);
			}
		}

		@Override
		public void onError(HttpGroup.HttpError error) {
			if (detail) {
				request.finished = true;
			}
			if (listener != null) {
				listener.onError(error);
			}
		}
	}
}
