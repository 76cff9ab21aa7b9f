/*
 * Error step for PayInfoListener: shows a retry toast only when the network is available, so
 * offline failures stay silent, then schedules HideLoadingAfterPayInfoError with delay 500.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class PayInfoErrorToast implements Runnable {

    final PayInfoListener parent;

    PayInfoErrorToast(PayInfoListener listener) {
        this.parent = listener;
    }

    @Override
    public final void run() {
        if (NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast("系统错误，请重试");
        }
        this.parent.activity.self.post(new HideLoadingAfterPayInfoError(this), 500);
    }
}
