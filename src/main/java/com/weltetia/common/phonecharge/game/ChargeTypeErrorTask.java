/*
 * Error step for the charge-type request. It shows a toast only while the network is up, and it
 * has no progress view to hide.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

class ChargeTypeErrorTask implements Runnable {
    final ChargeTypeHttpCallback parent;

    ChargeTypeErrorTask(ChargeTypeHttpCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast("");
        }

    }
}
