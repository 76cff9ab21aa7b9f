/*
 * An ItemModifier run over the loaded rows. Each FavoShopItem whose shop name equals shopName gets
 * couponId added to takenCoupons, unless it is already there, so repeated updates add no
 * duplicates.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import com.weltetia.common.utils.NextPageLoader;

import java.util.ArrayList;

/** A coupon taken on a shop's coupon page is marked taken on that shop's row. */
final class CouponUpdate implements NextPageLoader.ItemModifier {
	final FavoShopFragment fragment;
	final String shopName;
	final long couponId;

	CouponUpdate(FavoShopFragment fragment, String shopName, long couponId) {
		this.fragment = fragment;
		this.shopName = shopName;
		this.couponId = couponId;
	}

	@Override
	public void modify(ArrayList<Object> items) {
		for (Object item : items) {
			// equals is called on getShopName(), so that name must not be null for any
			// FavoShopItem in the list.
			if (item instanceof FavoShopItem && ((FavoShopItem) item).getShopName().equals(shopName)
					&& !((FavoShopItem) item).takenCoupons.contains(couponId)) {
				((FavoShopItem) item).takenCoupons.add(couponId);
			}
		}
	}
}
