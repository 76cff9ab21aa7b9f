/*
 * Parser callbacks fill one SerResult in stream order: a couponList start creates the list, each
 * coupon start creates the current Coupon that onValue fills, and each coupon end classifies it;
 * the couponList end publishes the list and the counts.
 */
package com.weltetia.common.movie.api;

import com.weltetia.common.movie.parser.xml.XmlCallback;
import com.weltetia.common.movie.models.Coupon;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.movie.utils.StringDateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the coupon elements of a couponList. Each coupon is checked against the order price
 * (MovieApi.updateCouponAvailability); data keeps the usable coupons when isBest is true and the
 * unusable ones otherwise, and extra is the int[]{unusable count, usable count}.
 */
final class CouponListHandler implements XmlCallback {
	final SerResult result;
	final double quota;
	final boolean isBest;
	List<Coupon> list;
	/**
	 * Current coupon; replaced at each coupon start, so coupon values must arrive inside a coupon
	 * element.
	 */
	Coupon coupon;
	int availableCount;
	int unavailableCount;

	CouponListHandler(SerResult result, double quota, boolean isBest) {
		this.result = result;
		this.quota = quota;
		this.isBest = isBest;
	}

	@Override
	public void onStartElement(String name) {
		if ("couponList".equals(name))
			list = new ArrayList<Coupon>();
		else if ("coupon".equals(name))
			coupon = new Coupon();
	}

	@Override
	public void endElement(String name) {
		if ("couponList".equals(name)) {
			result.data = list;
			// Counts cover all coupons, kept or not: with 5 coupons of which 3 are usable and
			// isBest true, data holds those 3 and extra is {2, 3}.
			result.extra = new int[] { unavailableCount, availableCount };
		} else if ("coupon".equals(name)) {
			// Runs at the coupon's end, after onValue has set its fields such as quota and
			// discount.
			MovieApi.updateCouponAvailability(coupon, quota);
			if (coupon.isAvailable)
				availableCount++;
			else
				unavailableCount++;
			if (coupon.isAvailable == isBest)
				list.add(coupon);
		}
	}

	@Override
	public void onValue(String name, String value) {
		if ("errCode".equals(name)) {
			// Only "0" marks success, while code keeps any value.
			if (value.equals("0")) {
				result.success = true;
			}
			result.code = value;
		} else if ("memo".equals(name))
			result.memo = value;
		else if ("couponId".equals(name))
			coupon.couponId = value;
		else if ("couponType".equals(name))
			coupon.couponType = StringDateUtils.parseInt(value);
		else if ("discount".equals(name))
			coupon.discount = StringDateUtils.parseDouble(value);
		else if ("quota".equals(name))
			coupon.quota = StringDateUtils.parseDouble(value);
		else if ("beginTime".equals(name))
			coupon.beginTime = value;
		else if ("endTime".equals(name))
			coupon.endTime = value;
		else if ("status".equals(name))
			coupon.status = StringDateUtils.parseInt(value);
		else if ("couponRemark".equals(name))
			coupon.couponRemark = value;
		else if ("couponLimitInfo".equals(name))
			coupon.couponLimitInfo = value;
	}
}
