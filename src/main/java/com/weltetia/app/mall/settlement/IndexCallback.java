/*
 * Callback that reports a chosen index to its listener.
 */
package com.weltetia.app.mall.settlement;

public interface IndexCallback {

	void onIndexSelected(int index);
}
