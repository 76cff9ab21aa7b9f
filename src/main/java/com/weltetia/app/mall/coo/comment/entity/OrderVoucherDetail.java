/*
 * Describes an order for voucher handling: payment type and order type default to empty strings,
 * and isPublish defaults to 1.
 */
package com.weltetia.app.mall.coo.comment.entity;

import java.util.List;

public class OrderVoucherDetail {

	/**
	 * 支付类型，在线支付还是货到付款
	 */
	public String idPaymentType="";
	/**
	 * 订单类型，普通单还是极速达
	 */
	public String orderType="";
	/**
	 * 订单商品列表
	 */
	public List<WareInfo> wareInfoList;
	
	//订单发货类型(外邮/自营)
	public String shipmentType;

	/**
	 * 是否是拍拍订单。0为拍拍订单，1为京东订单。
	 */
	public int isPublish = 1;
	
}
