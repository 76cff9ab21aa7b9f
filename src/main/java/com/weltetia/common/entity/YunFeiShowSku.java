/*
 * Holds one freight-detail product: id, image, remote-area flag and a badge, exposed as public
 * fields with two getters.
 */
package com.weltetia.common.entity;

import com.weltetia.common.entity.settlement.Mark;

import java.io.Serializable;

/**
 * 运费明细中展示的商品：商品id、图片，以及是否为收取偏远地区运费的商品
 */
public class YunFeiShowSku implements Serializable {

	public long skuId;
	public String skuImgUrl;
	public boolean isRemoteSku;
	/** 商品角标（无货、超重等） */
	public Mark mark;

	public String getSkuImgUrl() {
		return skuImgUrl;
	}

	public boolean isRemoteSku() {
		return isRemoteSku;
	}
}
