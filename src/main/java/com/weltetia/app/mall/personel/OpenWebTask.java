/*
 * Opens WebActivity for the URL from the account-security response. The URL goes into a
 * URLParamMap under "to", which is wrapped in a SerializableContainer as the "urlParamMap" extra,
 * and the functionId travels as "urlAction". The screen is started from the activity held by the
 * AccountSecurityListener.
 */
package com.weltetia.app.mall.personel;

import android.content.Intent;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

final class OpenWebTask implements Runnable {
    final AccountSecurityListener outer;
    final String url;
    final String functionId;

    OpenWebTask(AccountSecurityListener outer, String url, String functionId) {
        this.outer = outer;
        this.url = url;
        this.functionId = functionId;
    }

    @Override
    public final void run() {
        URLParamMap urlParamMap = new URLParamMap();
        urlParamMap.put("to", url);
        Intent intent = new Intent(outer.activity, WebActivity.class);
        SerializableContainer container = new SerializableContainer();
        container.setMap(urlParamMap);
        intent.putExtra("urlParamMap", container);
        intent.putExtra("urlAction", functionId);
        outer.activity.startActivity(intent);
    }
}
