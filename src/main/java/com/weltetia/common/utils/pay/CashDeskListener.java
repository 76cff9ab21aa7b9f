package com.weltetia.common.utils.pay;

/**
 * 收银台监听回调接口
 */
public interface CashDeskListener {
	/**
	 * <p>设置收银台配置信息</p>
	 *
	 * @param config 收银台配置信息
	 */
	void setConfig(CashDeskConfig config);

	/**
	 * 执行完毕之后的处理
	 */
	void onFinish();
}
