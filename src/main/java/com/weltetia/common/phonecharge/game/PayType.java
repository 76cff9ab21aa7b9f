/*
 * One entry of PayInfo.payMode: whether it is enabled, its discount and final amount, and which
 * mode it is, each also settable through a setter.
 */
package com.weltetia.common.phonecharge.game;

import java.io.Serializable;

/**
 * 充值方式
 */
public class PayType implements Serializable {

	private static final long serialVersionUID = 4100967371312786945L;

	public static final int PAY_TYPE_JD = 5;

	public int enable; // 1可以用，0不可用
	public int rate; // 优惠，美分
	public int mode; // 充值方式
	public double money; // 最终金额，美分

	public void setMoney(double money) {
		this.money = money;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}

}
