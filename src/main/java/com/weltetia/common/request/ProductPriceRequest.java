package com.weltetia.common.request;

import com.weltetia.common.utils.HttpGroup;

/**
 * Asks again for the prices of the detail request's product and writes them into its entity
 * (FUNCTION_SKUDYINFO) before the listener hears of it. requestType tells the server which
 * prices the screen wants.
 */
public class ProductPriceRequest {
	final ProductDetailRequest detailRequest;
	public int requestType;
	String skuId;
	private HttpGroup.OnAllListener listener;

	public ProductPriceRequest(ProductDetailRequest detailRequest) {
		this.detailRequest = detailRequest;
		this.skuId = detailRequest.entity.skuId;
	}

	public void setListener(HttpGroup.OnAllListener listener) {
		this.listener = listener;
	}

	public void execute() {
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setFunctionId(ProductDetailRequest.FUNCTION_ID);
		setting.putJsonParam("skuId", skuId);
		setting.putJsonParam("requestType", String.valueOf(requestType));
		setting.setEffect(0);
		setting.setListener(new ProductDetailRequest.Reply(detailRequest, listener, false));
		detailRequest.httpGroup.add(setting);
	}
}
