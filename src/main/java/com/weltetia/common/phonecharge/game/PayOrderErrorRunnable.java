/*
 * Handles an order submission error: shows the generic retry toast only while the network is
 * available. It then schedules PayOrderErrorHideLoadingRunnable through self with a delay argument
 * of 500.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

class PayOrderErrorRunnable implements Runnable {
    final PayOrderHttpListener listener;

    PayOrderErrorRunnable(PayOrderHttpListener payOrderHttpListener) {
        this.listener = payOrderHttpListener;
    }

    @Override
    public void run() {
        if (NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast("系统错误，请重试");
        }
        this.listener.chargeActivity.self.post(new PayOrderErrorHideLoadingRunnable(this), 500);
    }

}
