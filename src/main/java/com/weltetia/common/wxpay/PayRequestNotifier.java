/*
 * Runnable holding one request; running it passes that request to WxPayHelper.startPay, just like
 * PayRequestDispatcher.
 */
package com.weltetia.common.wxpay;

/**
 * 支付请求通知器
 *
 */
final class PayRequestNotifier implements Runnable {
    
    final WxPayRequest request;

    PayRequestNotifier(WxPayRequest request) {
        this.request = request;
    }

    @Override
    public final void run() {
        WxPayHelper.startPay(request);
    }
}
