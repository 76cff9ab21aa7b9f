/*
 * Handles a failed request made through GameDetailRequestListener. The retry toast is shown only
 * while a network is available. DetailRequestCleanupTask is posted with a delay argument of 500 in
 * either case.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class DetailRequestErrorTask implements Runnable {
    final GameDetailRequestListener requestListener;

    DetailRequestErrorTask(GameDetailRequestListener requestListener) {
        this.requestListener = requestListener;
    }

    @Override
    public final void run() {
        if (NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast("系统错误，请重试");
        }
        requestListener.fragment.chargeActivity.post(new DetailRequestCleanupTask(this), 500);
    }
}
