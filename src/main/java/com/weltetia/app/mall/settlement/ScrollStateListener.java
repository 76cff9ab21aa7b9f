/*
 * Receives scroll state changes forwarded by AddressSearchLoader.
 */
package com.weltetia.app.mall.settlement;

public interface ScrollStateListener {

	void onScrollStateChanged(int state);
}
