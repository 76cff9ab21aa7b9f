/*
 * Callbacks for a payment flow: start, a result with trade number and status, an error, and a
 * cancel.
 */
package com.weltetia.common.utils.pay;

public interface PayStatusCallback extends PayCallBackAllListener {
    public void start();
    public void onPayResult(String tradeNo, String status, String statusMessage);
    public void onPayError();
    public void onPayCancel();

}
