/*
 * Runnable that opens WebActivity and waits for a result under requestCode. The link is not sent
 * as a "url" extra; it is the "to" entry of a URL parameter map. The urlAction is sent next to
 * that map.
 */
package com.weltetia.app.mall.personel.home.content;

import android.content.Intent;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

/**
 * 登录后打开带 action 的链接，等待结果（requestCode）
 */
final class SettlementListener implements Runnable {
    final String targetUrl;
    final BaseActivity activity;
    final String urlAction;
    final int requestCode;

    SettlementListener(String targetUrl, BaseActivity activity, String urlAction, int requestCode) {
        this.targetUrl = targetUrl;
        this.activity = activity;
        this.urlAction = urlAction;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        URLParamMap map = new URLParamMap();
        // The link travels as the "to" parameter of the map, not as a "url" extra.
        map.put("to", targetUrl);
        Intent intent = new Intent(activity, WebActivity.class);
        // Wrapping the map in a SerializableContainer lets it go into the Intent as the single
        // extra "urlParamMap".
        SerializableContainer container = new SerializableContainer();
        container.setMap(map);
        intent.putExtra("urlParamMap", container);
        intent.putExtra("urlAction", urlAction);
        activity.startActivityForResultNoException(intent, requestCode);
    }
}
