/*
 * Orders coupons so that those with a non-empty supported-SKU list come before those whose list is
 * null or empty; two coupons in the same group compare equal. For example, lhs with ["1"] and rhs
 * with null gives -1.
 */
package com.weltetia.common.entity;

import java.util.Comparator;
import java.util.List;

/**
 * 根据优惠券是否有正确的限制商品的标记来比较券, 可使用的券排在不可使用的前面
 */
public class CanUseCouponsSkuComparator implements Comparator<CouponInfo>{

	@Override
	public int compare(CouponInfo lhs, CouponInfo rhs) {
		List<String> leftCouponSupportSkids = lhs.getSupportSkuIDs();
		List<String> rightCouponSupportSkids = rhs.getSupportSkuIDs();
		Boolean leftIsAvailable = !(leftCouponSupportSkids == null || leftCouponSupportSkids.isEmpty());
		Boolean rightIsAvailable = !(rightCouponSupportSkids == null || rightCouponSupportSkids.isEmpty());
		if(leftIsAvailable.equals(rightIsAvailable)) {
			return 0;
		}else {
			return leftIsAvailable ? -1 : 1;
		}
	}

}
