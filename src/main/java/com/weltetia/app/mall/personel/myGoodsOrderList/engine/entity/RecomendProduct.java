/*
 * Order-list row showing two AlwaysBuyOrder products side by side, reporting type 2.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity;

/**
 * 推荐商品（左右两个商品）
 */
public class RecomendProduct implements BaseOrder {

	public AlwaysBuyOrder leftProduct;
	public AlwaysBuyOrder rightProduct;

	@Override
	public int getType() {
		return 2;
	}

	/**
	 * Ignores its argument, so getType always returns 2.
	 */
	@Override
	public void setType(int type) {
	}
}
