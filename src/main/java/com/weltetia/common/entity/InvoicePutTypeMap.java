/*
 * Serializable bean for one invoice delivery option; InvoiceType builds lists of it with
 * JDJSON.parseArray from the invoicePutTypeList array. The two string getters return "" for null
 * or empty, while getInvoicePutType and getConsigneeMap return the raw field, which may be null.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class InvoicePutTypeMap implements Serializable {
	private Integer invoicePutType;
	private String invoicePutName;
	private String description;
	private boolean isSelect;
	private GiftInvoiceConsigneeMap consigneeMap;

	public InvoicePutTypeMap() {
	}

	/**
	 * May be null, since the field is a boxed Integer with no fallback here.
	 */
	public Integer getInvoicePutType() {
		return invoicePutType;
	}

	public void setInvoicePutType(Integer invoicePutType) {
		this.invoicePutType = invoicePutType;
	}

	public String getInvoicePutName() {
		return TextUtils.isEmpty(invoicePutName) ? "" : invoicePutName;
	}

	public void setInvoicePutName(String invoicePutName) {
		this.invoicePutName = invoicePutName;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setIsSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public GiftInvoiceConsigneeMap getConsigneeMap() {
		return consigneeMap;
	}

	public void setConsigneeMap(GiftInvoiceConsigneeMap consigneeMap) {
		this.consigneeMap = consigneeMap;
	}

	public String getDescription() {
		return TextUtils.isEmpty(description) ? "" : description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
