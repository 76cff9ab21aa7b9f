/*
 * Plain holder of a return code string and an integer remaining count.
 */
package com.weltetia.app.mall.product.detail.entity.giftcard;

public class PDGiftCardMapInfo {

	public String retCode;
	public int remainCount;
}
