/*
 * Shows a system error retry toast for a failed game list request, but only while the network is
 * available; otherwise it does nothing.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class ShowNetErrorRunnable implements Runnable {
    private final GameListHttpListener listener;

    ShowNetErrorRunnable(GameListHttpListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast("系统错误，请重试");
        }
    }

}
