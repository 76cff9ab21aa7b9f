/*
 * Carries a successful font list response to the activity through post and passes its JSON object
 * to showFontList.
 */
package com.weltetia.app.mall.font;

import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class ParseJsonRunnable implements Runnable {
    final FontListCallback callback;
    final HttpResponse response;

    ParseJsonRunnable(FontListCallback callback, HttpResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.activity.showFontList(response.getJSONObject());
    }
}
