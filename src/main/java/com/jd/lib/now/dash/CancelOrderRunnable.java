/*
 * Sends a cancel request for one order and hands the raw reply to the adapter's handler. The sn
 * and id go out as form fields. The reply travels as a Message with what 1 and the response string
 * as obj, which OrderDeleteHandler parses on the handler's own thread.
 */
package com.jd.lib.now.dash;

import android.os.Message;

import com.jd.lib.now.net.HttpUtil;

import java.util.HashMap;

final class CancelOrderRunnable implements Runnable {
    final OrderAdapter adapter;
    final String orderSn;
    final String orderId;

    CancelOrderRunnable(final OrderAdapter adapter, final String sn, final String id) {
        super();
        this.adapter = adapter;
        this.orderSn = sn;
        this.orderId = id;
    }

    @Override
    public final void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sn", orderSn);
        params.put("id", orderId);
        String response = HttpUtil.postForm("https://app.shop.example/api/order/cancel.json?", params);
        String logText = "cancleOrder handler.. ,response = " + response;
        Message msg = new Message();
        msg.what = 1;
        msg.obj = response;
        adapter.handler.sendMessage(msg);
    }
}
