/*
 * Error step for ProductRequestListener. The retry toast appears only while a network is
 * available, and RequestErrorCleanupTask is posted with a delay argument of 500 either way.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class RequestErrorTask implements Runnable {
    final ProductRequestListener requestListener;

    RequestErrorTask(ProductRequestListener requestListener) {
        this.requestListener = requestListener;
    }

    @Override
    public final void run() {
        if (NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast("系统错误，请重试");
        }
        requestListener.fragment.chargeActivity.post(new RequestErrorCleanupTask(this), 500);
    }
}
