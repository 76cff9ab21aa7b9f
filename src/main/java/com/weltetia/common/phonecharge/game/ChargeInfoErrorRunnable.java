/*
 * First step after a pay-info request error: shows the generic retry toast only while the network
 * is available. It then schedules ChargeInfoErrorHideLoadingRunnable through self, with a delay
 * argument of 500, to restore the submit state.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

class ChargeInfoErrorRunnable implements Runnable {
    final ChargeInfoHttpListener listener;

    ChargeInfoErrorRunnable(ChargeInfoHttpListener infoHttpListener) {
        this.listener = infoHttpListener;
    }

    @Override
    public void run() {
        if (NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast("系统错误，请重试");
        }
        this.listener.chargeActivity.self.post(new ChargeInfoErrorHideLoadingRunnable(this), 500);
    }

}
