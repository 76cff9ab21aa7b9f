/*
 * Serializable holder for bean and coupon switches, balance and limits. Setters store values with
 * no range checks.
 */
package com.weltetia.common.phonecharge;

import java.io.Serializable;

/**
 *  京豆数据
 */
public class FlowJDBeanInfo implements Serializable {
	
	/**
	 * Both switches are false until set.
	 */
	public boolean jingdouSwitch;
	public boolean couponSwitch;
	public int jingdouBanlance;
	/**
	 * A long, while the balance is an int, so the two can hold different ranges.
	 */
	public long usedJingdouCount;
	public int minifaceAmount;
	public int maxUse;
	/**
	 * No bound is applied, so any double, negative included, is kept.
	 */
	public double maxRate;
	
	public void setMaxRate(double maxRate) {
		this.maxRate = maxRate;
	}
	public void setMaxUse(int maxUse) {
		this.maxUse = maxUse;
	}
	public void setMinifaceAmount(int minifaceAmount) {
		this.minifaceAmount = minifaceAmount;
	}
	public void setJingdouBanlance(int jingdouBanlance) {
		this.jingdouBanlance = jingdouBanlance;
	}
	public void setUsedJingdouCount(long usedJingdouCount) {
		this.usedJingdouCount = usedJingdouCount;
	}
	
	public void setJingdouSwitch(boolean jingdouSwitch) {
		this.jingdouSwitch = jingdouSwitch;
	}
	public void setCouponSwitch(boolean couponSwitch) {
		this.couponSwitch = couponSwitch;
	}
}
