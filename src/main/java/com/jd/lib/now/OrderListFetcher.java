/*
 * Background task that posts a form request for page 1 with a page size of 100 for the order list,
 * then sends the raw response to the activity's handler under what 0x02, which keeps it apart from
 * DashListFetcher's 0x01.
 */
package com.jd.lib.now;

import android.os.Message;

import java.util.HashMap;

import com.jd.lib.now.net.HttpUtil;

final class OrderListFetcher implements Runnable {
    final DashMainActivity activity;

    OrderListFetcher(DashMainActivity dashMainActivity) {
        this.activity = dashMainActivity;
    }

    @Override
    public final void run() {
        HashMap<String, String> params = new HashMap<>();
        String s = "1";
        params.put("page", s);
        String s2 = "100";
        params.put("pagesize", s2);
        String result2 = HttpUtil.postForm("http://app.example/api/orders/list.json?", params);
        new StringBuilder("getOrderList handler.. ,response = ").append(result2);
        Message msg = new Message();
        msg.what = 0x02;
        msg.obj = result2;
        activity.handler.sendMessage(msg);
    }
}
