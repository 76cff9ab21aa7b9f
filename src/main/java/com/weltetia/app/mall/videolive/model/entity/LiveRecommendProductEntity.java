/*
 * Holds one recommended product's id, name, URL and price, all as strings, filled in through the
 * four-argument constructor.
 */
package com.weltetia.app.mall.videolive.model.entity;

public class LiveRecommendProductEntity {
	public String productId;
	public String productName;
	public String productUrl;
	public String productPrice;

	public LiveRecommendProductEntity(String productId, String productName, String productUrl, String productPrice) {
		this.productId = productId;
		this.productName = productName;
		this.productUrl = productUrl;
		this.productPrice = productPrice;
	}
}
