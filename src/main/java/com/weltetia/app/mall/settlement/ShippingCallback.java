/*
 * Callback with one method that receives a step as an int.
 */
package com.weltetia.app.mall.settlement;

public interface ShippingCallback {
	/**
	 * 修改状态时调用
	 */
	void onStepChanged(int statue);
}
