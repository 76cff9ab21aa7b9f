package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;

/**
 * The nearest store that sells the product, when the product can be had locally (isLoc): the
 * store, its group, region and distance, whether it serves the user (serviceStatus "1"), and the
 * pages to list the stores (mToMLink) and to buy there (mToBuyUrl).
 */
public class LocInfo implements Serializable {
	public boolean isLoc;
	public String locShopName;
	public String locShopId;
	public String locGroupId;
	public String area;
	public String addr;
	public String distances;
	public String locNumStr;
	public String serviceStatus = "";
	public String mToMLink;
	public String mToBuyUrl;

	public LocInfo() {
	}

	public LocInfo(JSONObjectProxy object, int function) {
		update(object, function);
	}

	/**
	 * Takes the fields the object holds; function 1 is the product's first answer, which also
	 * carries isLoc and the links, 2 a store chosen on the store list page.
	 */
	public void update(JSONObjectProxy object, int function) {
		if (object == null) {
			return;
		}
		if (function == 1) {
			isLoc = object.optBoolean("isLoc");
			mToMLink = object.optString("toMLink");
			mToBuyUrl = object.optString("toBuyUrl");
		}
		locShopName = object.optString("locShopName");
		locShopId = object.optString("locShopId");
		locGroupId = object.optString("locGroupId");
		area = object.optString("area");
		addr = object.optString("addr");
		distances = object.optString("distances");
		locNumStr = object.optString("locNumStr");
		serviceStatus = object.optString("serviceStatus");
	}
}
