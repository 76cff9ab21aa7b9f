/*
 * Reads a bulk-buy entry once in the constructor: the background image text and, when goodsDetail
 * is an object, one MiaoShaBrandProduct; otherwise getGoodsDetail returns null. No method changes
 * the fields afterwards.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;

/**
 * 秒杀列表中的量贩团入口：背景图和一件展示商品。
 */
public class MiaoShaListLiangfan implements Serializable {
	private static final long serialVersionUID = 1L;

	private String discountImg;
	private MiaoShaBrandProduct goodsDetail;

	public MiaoShaListLiangfan(JSONObjectProxy json) {
		discountImg = json.optString("discountImg");
		JSONObjectProxy detail = json.getJSONObjectOrNull("goodsDetail");
		if (detail != null) {
			goodsDetail = new MiaoShaBrandProduct(detail);
		}
	}

	public String getDiscountImg() {
		return discountImg;
	}

	public MiaoShaBrandProduct getGoodsDetail() {
		return goodsDetail;
	}
}
