package com.weltetia.common.entity;

/**
 * One service line of the product detail: the customer service, a service icon or a warm tip.
 * serviceType tells which list it came from (1 customer service, 2 service icon, 3 seven-day
 * return).
 */
public class ProductDetailService {
	public String name;
	public String subName;
	public String imgUrl;
	public int serviceType;
	public boolean isUseWarningIcon;
}
