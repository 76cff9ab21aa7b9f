/*
 * Mutable holder for one entry in an order detail list. Public fields have matching setters with
 * no checks, so any value, null included, is stored as given.
 */
package com.weltetia.common.phonecharge;

import java.util.List;

/**
 * 订单详情列表项
 */
public class ChargeOrderJmi {
	
	public long erpOrderId;
	public int orderType;				// 订单类型
	public int payStatus;				// 付款状态
	public int payType;				// 支付方式
	public long payTime;
	/**
	 * A whole-number long; no scale or unit is applied here.
	 */
	public long payMoney;				// 订单应付款
	public int orderStatus;			// 订单状态
	public String orderStatusName;
	/**
	 * Stored by reference, so later changes to the caller's list show through this field.
	 */
	public List<PhoneWareInfos> wareInfos;
	public PhoneProtocol protocol;
	public PhoneFeatures features;

	public void setErpOrderId(long erpOrderId) {
		this.erpOrderId = erpOrderId;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public void setPayTime(long payTime) {
		this.payTime = payTime;
	}

	public void setPayMoney(long payMoney) {
		this.payMoney = payMoney;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setOrderStatusName(String orderStatusName) {
		this.orderStatusName = orderStatusName;
	}

	public void setWareInfos(List<PhoneWareInfos> wareInfos) {
		// Nulls and empty lists are kept as given.
		this.wareInfos = wareInfos;
	}

	public void setProtocol(PhoneProtocol protocol) {
		this.protocol = protocol;
	}

	public void setFeatures(PhoneFeatures features) {
		this.features = features;
	}
}
