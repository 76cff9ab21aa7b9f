/*
 * Handles a failed order-submit request: it toasts only while the network is reachable, then
 * queues HideLoadingAfterErrorTask, so the loading state is cleared whether or not the toast
 * appeared.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class HttpErrorTask implements Runnable {

    final ChargeHttpListener httpListener;

    HttpErrorTask(ChargeHttpListener chargeHttpListener) {
        this.httpListener = chargeHttpListener;
    }

    @Override
    public final void run() {
        if (NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast("");
        }
        this.httpListener.fragment.chargeActivity.post(new HideLoadingAfterErrorTask(this), 500);
    }
}
