/*
 * Extends VirtualPay with the amounts, discounts, fees and flags of an order's virtual payment,
 * mostly as public doubles, with a few nullable values read through defaulting getters.
 */
package com.weltetia.common.entity;

import com.weltetia.common.entity.settlement.global.VirtualPay;

import java.io.Serializable;

/**
 * 改版结算页-虚拟支付
 *
 */
public class NewCurrentOrderVirtualPay extends VirtualPay implements Serializable{

	public double discount;
	public double discountLipinka;
	public double CurrentUsedJdBean;
	/**
	 * promotionPrice and totalFee are longs while the other amounts are doubles, so these two hold
	 * whole numbers only.
	 */
	public long promotionPrice;
	public double CommodityPrice;
	public double primitivePrice;

	public double FactPrice;
	public double MoneyBalance; // 总的余额
	public String balanceName;
	/**
	 * Boxed, so it can be absent; read it through getBalanceValue to get 0.0 instead of null.
	 */
	public Double balanceValue;

	public Double getBalanceValue() {
		return balanceValue == null ? 0.00 : balanceValue;
	}

	public double freeFreight;
	public double xuzhongYunfei;
	public double DeliveryFee;
	public double rePrice; //中间金额
	public double price; //支付的金额
	public long totalFee; //总额
	public double ConsignmentGiftDiscount;
	public double couponDiscount;

	public Boolean IsUseBalance; // 是否使用余额
	private Boolean isUseJdBean;
	public Boolean isUsedVirtualPay;  // 是否使用虚拟支付
	/**
	 * Stores the value as given, null included, so anyone reading IsUseBalance directly must
	 * handle null.
	 */
	public void setIsUseBalance(Boolean isUseBalance) {
		IsUseBalance = isUseBalance;
	}

	public Boolean getIsUsedVirtualPay() {
		return isUsedVirtualPay == null ? false : isUsedVirtualPay;
	}

}
