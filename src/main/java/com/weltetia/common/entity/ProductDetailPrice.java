package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;

/**
 * One price of the product detail (JD, market or PC price): its value, the value shown when
 * there is none, and whether it is shown at all.
 */
public class ProductDetailPrice implements Serializable {
	private String value;
	private String defaultValue;
	private boolean display = true;

	/**
	 * A price that the reply lacks: no value.
	 */
	public ProductDetailPrice() {
	}

	public ProductDetailPrice(JSONObjectProxy object, int function) {
		if (object != null) {
			value = object.getStringOrNull("value");
			defaultValue = object.getStringOrNull("defaultValue");
			// A price without the flag is shown.
			Boolean shown = object.getBooleanOrNull("display");
			display = shown == null || shown.booleanValue();
		}
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public boolean getDisplay() {
		return display;
	}
}
