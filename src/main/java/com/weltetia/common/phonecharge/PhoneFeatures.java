/*
 * Holds a single payback string with its setter.
 */
package com.weltetia.common.phonecharge;

public class PhoneFeatures {
	public String payback;

	public void setPayback(String payback) {
		this.payback = payback;
	}
}
