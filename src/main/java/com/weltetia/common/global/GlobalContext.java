package com.weltetia.common.global;

/**
 * Values the whole app shares: the currency sign put before every price.
 */
public class GlobalContext {
	public static final String PRICE_PREFIX = "¥";
}
