/*
 * Receives the outcome of the PayUtils.doPay call made by PayOrderClickListener; success and
 * failure each only write a debug log, and the stored clickHandler is not read here.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.corelib.utils.Log;

/**
 * 
 * 支付回调
 * 
 */
final class PayResultCallback implements com.weltetia.common.utils.pay.PayResultCallback {
	/** 订单详情的点击事件 */
	final PayOrderClickListener clickHandler;

	/**
	 * 支付回调的构造函数
	 * 
	 * @param clickHandler
	 */
	PayResultCallback(PayOrderClickListener clickHandler) {
		this.clickHandler = clickHandler;
	}

	/**
	 * 支付失败
	 */
	@Override
	public final void failed() {
		Log.d("############", " pay fail !!! ");
	}

	/**
	 * 支付成功
	 */
	@Override
	public final void succeed() {
		Log.d("############", " pay success !!! ");
	}
}
