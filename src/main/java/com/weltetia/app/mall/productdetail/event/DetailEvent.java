/*
 * Immutable carrier for a product detail result; the constructor sets all three final fields once.
 */
package com.weltetia.app.mall.productdetail.event;

/**
 * 商详页请求的结果经 EventBus 送给视图：key 为结果名，skuId 为请求的商品（为空时对所有商品有效），data 为结果
 */
public class DetailEvent {
	public final String key;
	public final String skuId;
	public final Object data;

	public DetailEvent(String key, String skuId, Object data) {
		this.key = key;
		this.skuId = skuId;
		this.data = data;
	}
}
