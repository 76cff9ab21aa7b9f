/*
 * Handles message code 9091 by logging it and calling the detail activity's requestShopDetail; any
 * other code is ignored.
 */
package com.weltetia.common.sample.jshop;

import android.os.Handler;
import android.os.Message;

import com.weltetia.corelib.utils.Log;

class DetailMessageHandler extends Handler {
    final JshopDetailActivity activity;

    DetailMessageHandler(JshopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 9091:
                Log.e("JshopDetailActivity", "MSG_REFRESH_SHOPDETAIL");
                this.activity.requestShopDetail();
        }
    }
}
