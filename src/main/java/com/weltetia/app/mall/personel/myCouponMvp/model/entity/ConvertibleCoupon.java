/*
 * Plain holder for one exchangeable coupon; every field is a public String, set and read directly
 * with no checks.
 */
package com.weltetia.app.mall.personel.myCouponMvp.model.entity;

public class ConvertibleCoupon {
	public String batchId;
	public String amountMoney;// 满足使用的金额
	public String faceValue;// 面值金额
	public String typeDescription;
	public String fromTime;
	public String endTime;
	public String category;
	public String limit;
	public String key;
	public String roleId;
	public String receiveUrl;
}
