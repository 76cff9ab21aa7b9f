/*
 * Pairs a code string with a nested PDGiftCardMapInfo result holder.
 */
package com.weltetia.app.mall.product.detail.entity.giftcard;

public class PDGiftCardInfo {

	public PDGiftCardMapInfo resMap;
	public String code;
}
