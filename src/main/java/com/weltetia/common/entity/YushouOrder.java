/*
 * Reads pre-sale fields from an order JSON object into a read-only bean through the static factory
 * fromJson, which is the only place fields get set. canPay then derives payability from the state
 * code alone.
 */
package com.weltetia.common.entity;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 预售订单：定金、尾款、支付方式（1 全款，2 定金+尾款）和预售状态。
 * 状态 0 待付定金，1 已付定金等待尾款，2 可付尾款，3、4 尾款处理中，5、7 已付全款。
 */
public class YushouOrder implements Serializable {
	private static final long serialVersionUID = 1L;

	private boolean yushou;
	private int yushouState;
	private int yushouPayType;
	private String yushouBargin;
	private String yushouBalance;
	private String yushouBalanceShow;
	private String yushouPayTime;
	private String yushouEndPayTime;

	/**
	 * 从订单对象本身读取预售字段；不是预售单时 isYushou() 为 false。
	 */
	public static YushouOrder fromJson(JSONObject order) {
		YushouOrder yushouOrder = new YushouOrder();
		if (order == null) {
			// A null order returns the defaults: yushou false, state 0, pay type 0 and every
			// string null.
			return yushouOrder;
		}
		yushouOrder.yushou = order.optBoolean("isYushou");
		// A missing state reads -1 so it matches no known state; e.g. an order without yushouState
		// gives -1, and canPay returns false.
		yushouOrder.yushouState = order.optInt("yushouState", -1);
		yushouOrder.yushouPayType = order.optInt("yushouPayType");
		// optString gives an empty string, not null, for a missing key; the same holds for the
		// other string fields below.
		yushouOrder.yushouBargin = order.optString("yushouBargin");
		yushouOrder.yushouBalance = order.optString("yushouBalance");
		yushouOrder.yushouBalanceShow = order.optString("yushouBalanceShow");
		yushouOrder.yushouPayTime = order.optString("yushouPayTime");
		yushouOrder.yushouEndPayTime = order.optString("yushouEndPayTime");
		return yushouOrder;
	}

	public boolean isYushou() {
		return yushou;
	}

	public int getYushouState() {
		return yushouState;
	}

	/** 尾款开始支付的时间 */
	public String getYushouPayTime() {
		return yushouPayTime;
	}

	/** 尾款支付截止的时间 */
	public String getYushouEndPayTime() {
		return yushouEndPayTime;
	}

	public int getYushouPayType() {
		return yushouPayType;
	}

	public String getYushouBargin() {
		return yushouBargin;
	}

	public String getYushouBalance() {
		return yushouBalance;
	}

	public String getYushouBalanceShow() {
		return yushouBalanceShow;
	}

	/**
	 * 待付定金或尾款期间才能支付。
	 */
	public boolean canPay() {
		// e.g. state 1 (deposit paid, waiting) gives false, while 2 (balance payable) gives true.
		return yushouState == 0 || yushouState == 2;
	}
}
