/*
 * Callback for check toggles, resets and index changes.
 */
package com.weltetia.app.mall.settlement;

public interface SettlementCallback {

	public void onCheckChanged(boolean check);

	public void onReset();

	public void onIndexChanged(int index);
}
