/*
 * Holds one operator and area together with its list of price entries.
 */
package com.weltetia.common.phonecharge.model;

import java.util.ArrayList;

public class PczPriceList {

	public String provider;
	public String area;
	public String providerName;
	public String areaName;
	public ArrayList<SkuList> skuList;

}
