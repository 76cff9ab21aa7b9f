/*
 * Serializable item record with id, name and image URL, and no behavior.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

public class SkuInfoVO implements Serializable {
	/**
	 * 商品id
	 */
	public long id;

	/**
	 * 商品名
	 */
	public String name;

	/**
	 * 商品图片URL
	 */
	public String imgUrl;
}
