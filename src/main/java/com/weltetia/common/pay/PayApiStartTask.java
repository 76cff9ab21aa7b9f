/*
 * Wraps a PayApi so that PayApiHelper.invokePayApi can run it later from any executor or handler.
 */
package com.weltetia.common.pay;

import com.tencent.mobileqq.openpay.data.pay.PayApi;

final class PayApiStartTask implements Runnable {
    final PayApi api;
    PayApiStartTask(PayApi api) {
        this.api = api;
    }
    @Override
    public void run() {
        PayApiHelper.invokePayApi(api);
    }
}
