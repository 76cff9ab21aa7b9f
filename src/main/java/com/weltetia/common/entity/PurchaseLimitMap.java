/*
 * Serializable pair of a purchase-limit title and its per-SKU limit entries.
 */
package com.weltetia.common.entity;

import java.io.Serializable;
import java.util.List;

public class PurchaseLimitMap implements Serializable {
	public List<PurchaseMap> purchaseLimitSkuList;
	public String purchaseLimitTitle;
}
