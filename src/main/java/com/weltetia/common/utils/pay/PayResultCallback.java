/*
 * Adds a failure notification to the success-only payment callback.
 */
package com.weltetia.common.utils.pay;

public interface PayResultCallback extends PaySuccessCallback {
    void failed();
}
