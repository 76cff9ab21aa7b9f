/*
 * Serializable bean balance and usage limits. The getters return fields under different names:
 * getBeanCount gives balance, getBeanRate gives percent, getBeanRatio gives exchangeRate, and
 * getMinCharge gives minMoney.
 */
package com.weltetia.common.phonecharge;

import java.io.Serializable;

public class JDBeanInfo implements Serializable {
	public int balance; 
	public double percent;			// 可抵用百分比
	public String minMoney;
	/**
	 * Has a setter but no getter, so it is read through the public field.
	 */
	public boolean left; 			// 余额是否够
	public int exchangeRate;		// 京豆兑换比例
	public long useJingdouMaxCount;// 最多可用京豆值
	/**
	 * Has no setter, so it stays 0 unless the public field is assigned directly.
	 */
	public int dailyLimit;			// 每日可用京豆的次数
	
	public void setBalance(int balance) {
		this.balance = balance;
	}
	public void setExchangeRate(int exchangeRate) {
		this.exchangeRate = exchangeRate;
	}
	
	public void setLeft(boolean left) {
		this.left = left;
	}
	public void setPercent(double percent) {
		this.percent = percent;
	}
	public void setMinMoney(String minMoney) {
		this.minMoney = minMoney;
	}
	public void setUseJingdouMaxCount(long useJingdouMaxCount) {
		this.useJingdouMaxCount = useJingdouMaxCount;
	}

	public int getBeanCount() {
		return balance;
	}
	public double getBeanRate() {
		return percent;
	}
	public int getBeanRatio() {
		return exchangeRate;
	}
	public String getMinCharge() {
		return minMoney;
	}
	/**
	 * Returns 0 if the field was never assigned.
	 */
	public int getDailyLimit() {
		return dailyLimit;
	}
}
