/*
 * Callback for a settlement item: enabled state, refresh request and title.
 */
package com.weltetia.app.mall.settlement.fillorder;

public interface SettleItemCallback {
	boolean isEnabled();
	void refresh();
	String getTitle();
}
