/*
 * Opens url in WebActivity from the layout's context. The address is stored under the key "to" in
 * a URLParamMap, which is wrapped in a SerializableContainer extra. urlAction is set to that same
 * key.
 */
package com.weltetia.app.mall.personel;

import android.content.Intent;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

final class OpenUrlTask implements Runnable {
    final PerLayout layout;
    final String url;

    OpenUrlTask(PerLayout layout, String url) {
        this.layout = layout;
        this.url = url;
    }

    @Override
    public final void run() {
        final URLParamMap param = new URLParamMap();
        param.put("to", url);

        final Intent intent = new Intent(layout.getContext(), WebActivity.class);
        final SerializableContainer urlParamMap = new SerializableContainer();
        urlParamMap.setMap(param);
        intent.putExtra("urlParamMap", urlParamMap);
        intent.putExtra("urlAction", "to");
        layout.getContext().startActivity(intent);
    }
}
