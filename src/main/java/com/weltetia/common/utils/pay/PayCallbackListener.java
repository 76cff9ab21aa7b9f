package com.weltetia.common.utils.pay;

/**
 * A payment's success (succeed): PaySuccessCallback under the name PayProcessor uses.
 */
public interface PayCallbackListener extends PaySuccessCallback {
}
