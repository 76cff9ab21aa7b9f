/*
 * Holds the chosen self-pickup site as five strings. The no-argument constructor leaves every
 * field null, and the JSON constructor sets all five.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;

/**
 * 已选自提点的详情：自提点 id、名称、地址、电话和自提日期。
 */
public class SelfPickDetails implements Serializable {
	private static final long serialVersionUID = 1L;

	private String pickSiteId;
	private String pName;
	private String pLocation;
	private String pPhone;
	private String pDate;

	/** 尚未选择自提点 */
	public SelfPickDetails() {
	}

	/**
	 * Needs a non-null object. Each field is read from the key with the same name as the field.
	 */
	public SelfPickDetails(JSONObjectProxy json) {
		pickSiteId = json.optString("pickSiteId");
		pName = json.optString("pName");
		pLocation = json.optString("pLocation");
		pPhone = json.optString("pPhone");
		pDate = json.optString("pDate");
	}

	public String getPickSiteId() {
		return pickSiteId;
	}

	public String getpName() {
		return pName;
	}

	public String getpLocation() {
		return pLocation;
	}

	public String getpPhone() {
		return pPhone;
	}

	public String getpDate() {
		return pDate;
	}
}
