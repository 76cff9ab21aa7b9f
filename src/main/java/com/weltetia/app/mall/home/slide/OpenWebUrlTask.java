/*
 * Opens the given address in WebActivity inside the host's frame, then sends a tracking event with
 * the callback's function id and that same address.
 */
package com.weltetia.app.mall.home.slide;

import android.content.Intent;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class OpenWebUrlTask implements Runnable {
    final BrowserUrlCallback parent;
    final String url;

    OpenWebUrlTask(BrowserUrlCallback parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void run() {
        Intent webIntent = new Intent(parent.outer.activity.baseActivity, WebActivity.class);
        webIntent.putExtra("url", this.url);
        parent.outer.activity.baseActivity.startActivityInFrame(webIntent);
        // Sent after the start request, so the event is sent only once the page has been asked
        // for.
        JDMtaUtils.sendCommonData(parent.outer.activity, "Activity_Activityid", parent.functionId, "", parent.outer.activity, "", WebActivity.class, this.url);
    }
}
