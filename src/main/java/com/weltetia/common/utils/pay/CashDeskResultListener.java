package com.weltetia.common.utils.pay;

/**
 * 收银台监听回调接口
 */
public interface CashDeskResultListener extends CashDeskListener {
	/**
	 * <p>支付结果的回调</p>
	 */
	void onResult(String result);

	/**
	 * <p>用户取消支付</p>
	 */
	void onCancel();
}
