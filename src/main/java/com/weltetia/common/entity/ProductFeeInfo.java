package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The fee lines of a product (freight, tax...), each a text shown under the price.
 */
public class ProductFeeInfo implements Serializable {
	private final ArrayList<String> feeInfos = new ArrayList<String>();

	public ProductFeeInfo(JSONObjectProxy object) {
		JSONArrayPoxy array = object == null ? null : object.getJSONArrayOrNull("feeInfos");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				feeInfos.add(array.optString(i));
			}
		}
	}

	public ArrayList<String> getFeeInfos() {
		return feeInfos;
	}
}
