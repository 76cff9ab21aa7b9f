/*
 * Receives the resolved address from a browser-URL request and posts an OpenWebUrlTask to the host
 * activity, keeping the function id for the tracking event.
 */
package com.weltetia.app.mall.home.slide;

import com.weltetia.common.utils.CommonBase;

class BrowserUrlCallback implements CommonBase.BrowserUrlListener {
    final UrlLoadController outer;
    final String functionId;

    BrowserUrlCallback(UrlLoadController outer, String functionId) {
        this.outer = outer;
        this.functionId = functionId;
    }

    @Override
    public void onComplete(String result) {
        this.outer.activity.baseActivity.post(new OpenWebUrlTask(this, result));
    }
}
