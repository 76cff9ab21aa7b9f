/*
 * Background task that posts a JSON unbind request with the serial number and the activity's
 * bindId, then sends any non-null response to the activity's handler as message 0x01.
 */
package com.jd.lib.now;

import android.os.Message;

import java.util.HashMap;

import com.jd.lib.now.net.HttpUtil;

final class UnbindDeviceTask implements Runnable {
    final ProductWebUnbindClickListener listener;

    UnbindDeviceTask(ProductWebUnbindClickListener productWebUnbindClickListener) {
        this.listener = productWebUnbindClickListener;
    }

    @Override
    public final void run() {
        HashMap<String, String> params = new HashMap<>();
        params.put("sn", listener.sn);
        params.put("qid", listener.activity.bindId);
        String result2 = HttpUtil.postJson("https://gateway.example/s/service/stickUnbindDevice", params);
        // A null result sends no message, so neither the dashboard nor a failure toast follows.
        if (result2 != null) {
            Message msg = new Message();
            msg.what = 0x01;
            msg.obj = result2;
            listener.activity.handler.sendMessage(msg);
        }
    }
}
