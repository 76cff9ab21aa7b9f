/*
 * Marks an extra row under a cart product; the constructor sets both its own type and the
 * inherited itemType, so list code can switch on either.
 */
package com.weltetia.common.entity.cart;

/**
 * 商品下的附加行：所在地（CART_TYPE_LOC）、京豆积分（CART_TYPE_BEANSCORE）或京券（CART_TYPE_JDCOUPON，lineNo 为该商品
 * 券列表中的第几条）。parentPosition 指向所属商品在列表中的位置。
 */
public class CartExtrasLocOrBeanScore extends CartSummary {
	private static final long serialVersionUID = 1L;

	public int cartBeanType;
	public int lineNo;

	public CartExtrasLocOrBeanScore(int cartBeanType, int parentPosition, int lineNo) {
		this.cartBeanType = cartBeanType;
		this.itemType = cartBeanType;
		this.parentPosition = parentPosition;
		this.lineNo = lineNo;
	}
}
