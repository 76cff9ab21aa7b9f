/*
 * Receives the result of PayUtils.doPay for a submitted charge order. Success does nothing here;
 * failure shows a toast saying the order went through but the checkout page could not be opened.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 
 * @Description PayUtils支付调用类
 *  
 */
final class OrderPayCallback implements com.weltetia.common.utils.pay.PayResultCallback {
	
	final SubmitOrderResultTask	submitTask;

    OrderPayCallback(SubmitOrderResultTask task) {
    	submitTask = task;
    }

    @Override
    public final void succeed() {
    }

    @Override
    public final void failed() {
        ToastUtils.shortToast("跳转收银台失败，订单提交成功");
    }
}
