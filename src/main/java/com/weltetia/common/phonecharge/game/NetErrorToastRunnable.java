/*
 * Runs on the UI thread when the charge type request fails, and toasts a retry message only while
 * the network is available, so a missing connection gets no toast here.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class NetErrorToastRunnable implements Runnable {
    final ChargeActivityHttpListener listener;

    NetErrorToastRunnable(ChargeActivityHttpListener chargeActivityHttpListener) {
        this.listener = chargeActivityHttpListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast("系统错误，请重试");
        }
    }
}
