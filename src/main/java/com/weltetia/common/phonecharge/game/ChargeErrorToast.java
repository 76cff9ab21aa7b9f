/*
 * Error step for a ChargeHttpListener2 request: shows a retry toast only when the network is
 * available, so offline failures stay silent, then schedules HideLoadingTask with delay 500 to
 * clear the loading state.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class ChargeErrorToast implements Runnable {
    final ChargeHttpListener2 outer;

    ChargeErrorToast(ChargeHttpListener2 listener) {
        this.outer = listener;
    }

    @Override
    public final void run() {
        if (NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast("系统错误，请重试");
        }
        this.outer.activity.self.post(new HideLoadingTask(this), 500);
    }
}
