/*
 * Runs after a failed max-count request. It shows a short toast only while NetUtils reports the
 * network as available, and does nothing when offline.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class NetworkErrorToastRunnable implements Runnable {
    final MaxCountRequestListener listener;

    NetworkErrorToastRunnable(MaxCountRequestListener listener) {
        this.listener = listener;
    }

    public final void run() {
        if (NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast("");
        }
    }
}
