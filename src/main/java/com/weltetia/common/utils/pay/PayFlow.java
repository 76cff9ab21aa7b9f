/*
 * Payment lifecycle callbacks adding start, retry, cancel and failure with message.
 */
package com.weltetia.common.utils.pay;

public interface PayFlow extends PayResultCallback {
    void start();
    void onRetry();
    void onCancel();
    void onFailedWithMessage(String s);
}
