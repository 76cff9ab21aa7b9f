/*
 * Holds the bean-deduction option as public fields with getters. The amount in use is a boxed
 * Double that may be null, while the other counts are primitives that default to 0.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

/**
 * 结算页的京豆抵扣（JDJSON 从 usedJdBeanMap 解析）：可用 / 已用 / 总京豆数，最小使用单位，是否显示、是否使用。
 */
public class UsedJdbean implements Serializable {
	private static final long serialVersionUID = 1L;

	public String jdbeanName;
	public Double useJdBeanCount;
	public double canUseJdBeanCount;
	public double totalJdBeanCount;
	public double minUseUnit;
	public boolean isShowJdbean;
	public boolean isUseJdbean;

	public String getJdbeanName() {
		return jdbeanName;
	}

	public Double getUseJdBeanCount() {
		return useJdBeanCount;
	}

	/**
	 * Boxes the primitive field, so this never returns null, unlike getUseJdBeanCount.
	 */
	public Double getCanUseJdBeanCount() {
		return canUseJdBeanCount;
	}

	public double getTotalJdBeanCount() {
		return totalJdBeanCount;
	}

	public double getMinUseUnit() {
		return minUseUnit;
	}

	public boolean getIsShowJdbean() {
		return isShowJdbean;
	}

	public boolean getIsUseJdbean() {
		return isUseJdbean;
	}
}
