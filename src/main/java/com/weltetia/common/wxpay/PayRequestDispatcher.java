/*
 * Wraps a WxPayRequest as a Runnable whose run hands the request to WxPayHelper.startPay on the
 * executing thread.
 */
package com.weltetia.common.wxpay;

/**
 * 支付请求分发器
 *
 */
final class PayRequestDispatcher implements Runnable {
    
    final WxPayRequest request;

    PayRequestDispatcher(WxPayRequest request) {
        this.request = request;
    }

    @Override
    public final void run() {
        WxPayHelper.startPay(request);
    }
}
