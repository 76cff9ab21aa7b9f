/*
 * Runs when the getGPOrderDetail request fails. It shows the default error toast only while a
 * network is available.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 游戏/QQ订单（getGPOrderDetail）查询失败：有网络时提示错误
 */
final class ChargeRecordErrorTask implements Runnable {
    final ChargeRecordRequestListener owner;

    ChargeRecordErrorTask(ChargeRecordRequestListener owner) {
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
