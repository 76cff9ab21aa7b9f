/*
 * Holds a consignee's name, phone, address, notice and carrier text, copied from one JSON object
 * in the constructor.
 */
package com.weltetia.app.mall.personel.myOrderDetail.model.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

/** 订单收货人信息 */
public final class ConsigneeInfo {
 	public String customerName;/** 姓名 */
	public String phone;/** 电话 */
	public String addressDetail;/** 收货地址 */
	public String notice;/** 提示信息 */
 	public String carrier;/** 所需交通指示 */
	
	/**
	 * Each field takes optString of the key with the same name; result is dereferenced directly,
	 * so it must not be null.
	 */
	public ConsigneeInfo(JSONObjectProxy result) {
		this.customerName = result.optString("customerName");
		this.phone = result.optString("phone");
		this.addressDetail = result.optString("addressDetail");
		this.notice = result.optString("notice");
		this.carrier = result.optString("carrier");
	}

}
