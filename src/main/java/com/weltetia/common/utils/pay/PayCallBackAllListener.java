package com.weltetia.common.utils.pay;

/**
 * A payment's end, success (succeed) or not (failed): PayResultCallback under the name the charge pages use.
 */
public interface PayCallBackAllListener extends PayResultCallback {
}
