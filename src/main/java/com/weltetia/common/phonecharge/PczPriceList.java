/*
 * Price list for one provider and area. Setters assign as given, with no checks.
 */
package com.weltetia.common.phonecharge;

import java.util.ArrayList;

public class PczPriceList {

	public String provider;//	运营商
	public String area;//		地区ID
	public String providerName;//	运营商名称
	public String areaName;//	地区名称
	/**
	 * Kept by reference, so edits to the caller's list show here; may be null.
	 */
	public ArrayList<SkuList> skuList;
	
	public void setProvider(String provider) {
		this.provider = provider;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	
	public void setSkuList(ArrayList<SkuList> skuList) {
		this.skuList = skuList;
	}

}
