package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;

/**
 * One price of the product detail (JD, market or PC price): its value, the value shown when
 * there is none, and whether it is shown at all. The function id tells which request gave it.
 */
public class ProductDetailPrice implements Serializable {
	private String value;
	private String defaultValue;
	private boolean display = true;
	private final int function;

	public ProductDetailPrice(JSONObjectProxy object, int function) {
		this.function = function;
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
