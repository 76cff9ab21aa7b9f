/*
 * Stores the event id the page reports into the ShareParams it was built with, for other code
 * holding that object to read.
 */
package com.weltetia.app.mall.web.javainterface;

import android.webkit.JavascriptInterface;

import com.weltetia.app.mall.web.ShareParams;

public final class MtaHelper extends JSSubBase {
    public MtaHelper(ShareParams jsdatabridge) {
        super(null, null, jsdatabridge);
    }

    @JavascriptInterface
    public void setMtaEventId(String event_id) {
        // Overwrites any earlier id; a null from the page is stored as null.
        jsDataBridge.event_id = event_id;
    }
}
