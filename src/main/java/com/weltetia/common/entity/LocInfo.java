package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;

/**
 * The nearest store that sells the product, when the product can be had locally (isLoc).
 */
public class LocInfo implements Serializable {
	public boolean isLoc;
	public String locShopName;
	public String addr;
	public String distances;
	public String locNumStr;
	public int serviceStatus;

	public LocInfo() {
	}

	public LocInfo(JSONObjectProxy object, int function) {
		if (object != null) {
			isLoc = object.optBoolean("isLoc");
			locShopName = object.optString("locShopName");
			addr = object.optString("addr");
			distances = object.optString("distances");
			locNumStr = object.optString("locNumStr");
			serviceStatus = object.optInt("serviceStatus");
		}
	}
}
