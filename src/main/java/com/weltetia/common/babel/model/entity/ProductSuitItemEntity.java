/*
 * Product slot that adds a cart eligibility flag and its suit item details.
 */
package com.weltetia.common.babel.model.entity;

import java.util.List;

public class ProductSuitItemEntity extends ProductEntity {
	public String mcartSrv;//是否可以加入购物车， 1:可以加入购物车， 其他表示不能加入购物车
	public List<WaresSuitDetailEntity> waresSuitDetails;//套装商品列表
}
