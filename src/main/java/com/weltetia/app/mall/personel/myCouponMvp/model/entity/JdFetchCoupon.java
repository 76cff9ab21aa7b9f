/*
 * Record of one claimed coupon, holding the activity id and name, the coupon id and the activity's
 * begin and end times.
 */
package com.weltetia.app.mall.personel.myCouponMvp.model.entity;

import java.io.Serializable;

public class JdFetchCoupon implements Serializable {
	public String actId; // 活动Id
	public String actName; // 活动名称
	public String couponId;// 领取的优惠券ID
	public String beginTime; // 活动开始时间
	public String endTime; // 活动结束时间

	@Override
	public String toString() {
		// The label printed here is JDCoupon, and actId and couponId are printed without quotes.
		return "JDCoupon{" +
				"beginTime='" + beginTime + '\'' +
				", endTime='" + endTime + '\'' +
				", actId=" + actId +
				", actName='" + actName + '\'' +
				", couponId=" + couponId +
				'}';
	}
}
