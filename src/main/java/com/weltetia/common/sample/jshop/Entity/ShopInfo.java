/*
 * Plain shop data holder; shopId alone has a getter.
 */
package com.weltetia.common.sample.jshop.Entity;

public class ShopInfo {
	public long    shopId;    //店铺id
	public String shopName;  //店铺名
	public String logoUrl;   //店铺头像
	public int 	  shopScore;

	public long getShopId() {
		return shopId;
	}
}
