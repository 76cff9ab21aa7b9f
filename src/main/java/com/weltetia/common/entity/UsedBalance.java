/*
 * Holds the balance-deduction option as public fields: display name, show flag and use flag; only
 * the first two have getters.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

/**
 * 结算页的余额抵扣（JDJSON 从 usedYueMap 解析）：名称、是否显示、是否使用。
 */
public class UsedBalance implements Serializable {
	private static final long serialVersionUID = 1L;

	public String balanceName;
	public boolean showBanance;
	public boolean IsUseBalance;

	public String getBalanceName() {
		return balanceName;
	}

	public boolean isShowBanance() {
		return showBanance;
	}
}
