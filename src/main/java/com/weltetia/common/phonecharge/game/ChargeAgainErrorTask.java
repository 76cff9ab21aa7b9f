/*
 * Runs when the queryPczOrderInfo request fails. It shows the default error toast only while a
 * network is available.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 话费订单（queryPczOrderInfo）查询失败：有网络时提示错误
 */
final class ChargeAgainErrorTask implements Runnable {
    final ChargeAgainRequestListener owner;

    ChargeAgainErrorTask(ChargeAgainRequestListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (NetUtils.isNetworkAvailable()) {
            // With no code and no message, getErrorString falls through to DEFAULT_ERROR.
            ToastUtils.shortToast(ChargeRequestUtils.getErrorString("", "", ""));
        }
    }
}
