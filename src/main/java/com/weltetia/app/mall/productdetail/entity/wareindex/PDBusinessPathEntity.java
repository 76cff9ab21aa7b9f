/*
 * Plain data holder for three string paths named for SKU detail, third address and SKU dynamic
 * info.
 */
package com.weltetia.app.mall.productdetail.entity.wareindex;

public class PDBusinessPathEntity {

	public String skuDetail;
	public String thirdAddress;
	public String skuDyInfo;
}
