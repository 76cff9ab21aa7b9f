/*
 * Serializable pairing of a SKU id with its purchase-limit message.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

public class PurchaseMap implements Serializable {
	public String skuId;
	public String purchaseLimitMessage;
}
