/*
 * Opens a URL in WebActivity from a PerLayout's context. The URL is stored under key "to" in a
 * URLParamMap, and that map is wrapped in a SerializableContainer sent as the "urlParamMap" extra.
 * The "urlAction" extra is also set to "to".
 */
package com.weltetia.app.mall.personel;

import android.content.Intent;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

class OpenUrlRunnable implements Runnable {
    final String url;
    final PerLayout layout;

    OpenUrlRunnable(PerLayout perLayout, String url) {
        this.layout = perLayout;
        this.url = url;
    }

    @Override // java.lang.Runnable
    public void run() {
        URLParamMap paramMap = new URLParamMap();
        paramMap.put("to", this.url);
        Intent intent = new Intent(this.layout.getContext(), WebActivity.class);
        SerializableContainer sc = new SerializableContainer();
        sc.setMap(paramMap);
        intent.putExtra("urlParamMap", sc);
        intent.putExtra("urlAction", "to");
        // No intent flags are added, so the launch goes through whatever context the layout holds.
        this.layout.getContext().startActivity(intent);
    }
}
