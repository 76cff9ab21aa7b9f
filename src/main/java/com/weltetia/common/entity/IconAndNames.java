/*
 * Serializable pair of an icon and a payment name, whose getters return an empty string in place
 * of a null or empty value.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class IconAndNames implements Serializable {
	public String icon;
	public String paymentName;
	
	public String getIcon(){
		return android.text.TextUtils.isEmpty(icon)?"":icon;
	}
	
	public String getPaymentName(){
		return android.text.TextUtils.isEmpty(paymentName)?"":paymentName;
	}
}
