/*
 * Handles a failed game-detail request on the activity: it shows a toast only while the network is
 * up, then queues ChargeDetailHideProgressTask through self.post with a delay of 500.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

class ChargeDetailErrorTask implements Runnable {
    final ChargeDetailHttpCallback parent;

    ChargeDetailErrorTask(ChargeDetailHttpCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast("");
        }

        this.parent.activity.self.post(new ChargeDetailHideProgressTask(this), 500);
    }
}
