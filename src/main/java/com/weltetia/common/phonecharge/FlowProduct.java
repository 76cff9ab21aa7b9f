/*
 * Serializable description of one flow data product. Setters store values unchanged and unchecked.
 * The price and both dates are kept as strings, so no parsing or format check happens here.
 */
package com.weltetia.common.phonecharge;

import java.io.Serializable;

/**
 *流量商品
 */
public class FlowProduct implements Serializable {

	/**
	 * A long, so ids beyond the int range fit.
	 */
	public long skuId;
	public String skuName;
	public int mutCode;
	public String mutName;
	public int areaCode;
	public String areaName;
	public int faceAmount;
	public int areaUsed;
	public String validDate; 
	public String effectDate;
	/**
	 * An int count that may be zero or negative; no check is made.
	 */
	public int availableNum; 
	/**
	 * Stored as text, so this class does no arithmetic or rounding on it.
	 */
	public String price;
	public String availableCard;
	
	public void setSkuId(long skuId) {
		this.skuId = skuId;
	}

	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}

	public void setMutCode(int mutCode) {
		this.mutCode = mutCode;
	}
	
	public void setMutName(String mutName) {
		this.mutName = mutName;
	}

	public void setAreaCode(int areaCode) {
		this.areaCode = areaCode;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setFaceAmount(int faceAmount) {
		this.faceAmount = faceAmount;
	}

	public void setAreaUsed(int areaUsed) {
		this.areaUsed = areaUsed;
	}

	/**
	 * Any string, null included, is kept; its date format is not enforced.
	 */
	public void setValidDate(String validDate) {
		this.validDate = validDate;
	}

	public void setEffectDate(String effectDate) {
		this.effectDate = effectDate;
	}

	public void setAvailableNum(int availableNum) {
		this.availableNum = availableNum;
	}

	public void setAvailableCard(String availableCard) {
		this.availableCard = availableCard;
	}

	public void setPrice(String price) {
		this.price = price;
	}

}
