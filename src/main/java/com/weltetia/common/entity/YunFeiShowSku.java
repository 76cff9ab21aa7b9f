package com.weltetia.common.entity;

import java.io.Serializable;

/**
 * 运费明细中展示的商品：商品id、图片，以及是否为收取偏远地区运费的商品
 */
public class YunFeiShowSku implements Serializable {

	public long skuId;
	public String skuImgUrl;
	public boolean isRemoteSku;

	public String getSkuImgUrl() {
		return skuImgUrl;
	}

	public boolean isRemoteSku() {
		return isRemoteSku;
	}
}
