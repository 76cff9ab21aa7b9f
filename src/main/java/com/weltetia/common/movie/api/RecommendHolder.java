/*
 * Collects coupons from a coupon-list XML response into a SerResult while counting the available
 * and unavailable ones. XmlDelegateHandler drives it. onStartElement creates the list or a fresh
 * Coupon. onValue fills either the result's status fields or the current coupon. endElement either
 * classifies the finished coupon or, at the close of couponList, stores the list and counts in the
 * result. Counts build up across calls, so each holder serves one parse.
 */
package com.weltetia.common.movie.api;

import com.weltetia.common.movie.parser.xml.XmlCallback;
import com.weltetia.common.movie.models.Coupon;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.movie.utils.StringDateUtils;

import java.util.ArrayList;
import java.util.List;

final class RecommendHolder implements XmlCallback {

	final SerResult result;
	final double amount;
	final boolean availableOnly;

	/**
	 * The result receives this same array by reference at the end of couponList, not a copy.
	 */
	int[] counts;
	List<Coupon> list;
	Coupon currentCoupon;

	/**
	 * @param result
	 *            解析结果
	 * @param amount
	 *            用于判断优惠券是否可用的金额
	 * @param availableOnly
	 *            true 时只收集可用的优惠券, false 时只收集不可用的优惠券
	 */
	RecommendHolder(final SerResult result, final double amount,
			final boolean availableOnly) {
		this.result = result;
		this.amount = amount;
		this.availableOnly = availableOnly;
		this.counts = new int[] { 0, 0 };
	}

	@Override
	public final void onStartElement(final String tag) {
		if ("couponList".equals(tag)) {
			list = new ArrayList<Coupon>();
		} else if ("coupon".equals(tag)) {
			currentCoupon = new Coupon();
		}
	}

	@Override
	public final void endElement(final String tag) {
		if ("couponList".equals(tag)) {
			result.data = list;
			result.couponCounts = counts;
		} else if ("coupon".equals(tag)) {
			if (currentCoupon == null) {
				return;
			}
			// Coupons of any other type are neither listed nor counted.
			if (currentCoupon.couponType == 0
					|| currentCoupon.couponType == 1) {
				// 检查是否可用于支付
				MovieApi.updateCouponAvailability(currentCoupon, amount);
				// 判断是否添加条目
				if (currentCoupon.isAvailable == availableOnly) {
					// Example: with availableOnly true, an available coupon is listed and an
					// unavailable one is skipped; false reverses that.
					list.add(currentCoupon);
				}
				// 计数: counts[1] 为可用数量, counts[0] 为不可用数量
				if (currentCoupon.status < 2) {
					// Counting ignores availableOnly, so both counts cover every type 0 or 1
					// coupon with status below 2. A coupon with status 2 or more can still be
					// listed without being counted.
					if (currentCoupon.isAvailable) {
						counts[1]++;
					} else {
						counts[0]++;
					}
				}
			}
		}
	}

	@Override
	public final void onValue(final String tag, final String val) {
		if ("errCode".equals(tag)) {
			// Any code other than "0" leaves success as it was, but the code is stored either way.
			if (val.equals("0")) {
				result.success = true;
			}
			result.code = val;
		} else if ("memo".equals(tag)) {
			result.memo = val;
		}

		else if ("couponId".equals(tag)) {
			// Coupon fields go to the coupon opened by the latest coupon start tag.
			currentCoupon.couponId = val;
		} else if ("couponType".equals(tag)) {
			currentCoupon.couponType = StringDateUtils.parseInt(val);
		} else if ("discount".equals(tag)) {
			currentCoupon.discount = StringDateUtils.parseDouble(val);
		} else if ("quota".equals(tag)) {
			currentCoupon.quota = StringDateUtils.parseDouble(val);
		} else if ("beginTime".equals(tag)) {
			currentCoupon.beginTime = val;
		} else if ("endTime".equals(tag)) {
			currentCoupon.endTime = val;
		} else if ("couponLimitType".equals(tag)) {
			currentCoupon.couponLimitType = val;
		} else if ("couponLimitInfo".equals(tag)) {
			currentCoupon.couponLimitInfo = val;
		} else if ("status".equals(tag)) {
			currentCoupon.status = StringDateUtils.parseInt(val);
		}
	}
}
