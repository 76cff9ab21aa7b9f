/*
 * Single-flag interface telling callers whether prices should be visible.
 */
package com.weltetia.app.mall.settlement.fillorder;

public interface SettleFlagProvider {
	boolean isPriceVisible();
}
