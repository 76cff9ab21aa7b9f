/*
 * Runnable, posted by UrlCompleteCallback, that opens WebActivity inside the activity's frame for
 * one URL and then reports the open through JDMtaUtils.
 */
package com.weltetia.app.mall.home.slide;

import android.content.Intent;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class WebOpenTask implements Runnable {
    final UrlCompleteCallback parent;
    final String url;

    WebOpenTask(UrlCompleteCallback callback, String str) {
        this.parent = callback;
        this.url = str;
    }

    @Override
    public final void run() {
        Intent webIntent = new Intent(this.parent.host.activity.frame, WebActivity.class);
        webIntent.putExtra("url", this.url);
        this.parent.host.activity.frame.startActivityInFrame(webIntent);
        // The report is tagged Activity_Activityid and carries the page id kept by the callback
        // plus the opened URL.
        JDMtaUtils.sendCommonData(this.parent.host.activity, "Activity_Activityid", this.parent.pageId, "", this.parent.host.activity, "", WebActivity.class,
                this.url);
    }
}
