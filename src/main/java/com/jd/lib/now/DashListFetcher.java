/*
 * Background task that posts a form request for the first page of ten device-list entries and
 * hands the raw response text to the activity's handler as a message with what 0x01.
 */
package com.jd.lib.now;

import android.os.Message;

import java.util.HashMap;

import com.jd.lib.now.net.HttpUtil;

final class DashListFetcher implements Runnable {
    final DashMainActivity activity;

    DashListFetcher(DashMainActivity dashMainActivity) {
        this.activity = dashMainActivity;
    }

    @Override
    public final void run() {
        HashMap<String, String> params = new HashMap<>();
        String page = "1";
        params.put("page", page);
        String pagesize = "10";
        params.put("pagesize", pagesize);
        String result2 = HttpUtil.postForm("http://app.example/api/dev/list.json?", params);
        new StringBuilder("getDashList handler.. ,response = ").append(result2);
        Message msg = new Message();
        msg.what = 0x01;
        msg.obj = result2;
        // Sending through the handler moves the result off this worker thread onto the handler's
        // own thread; a null response is passed on unchanged.
        activity.handler.sendMessage(msg);
    }
}
