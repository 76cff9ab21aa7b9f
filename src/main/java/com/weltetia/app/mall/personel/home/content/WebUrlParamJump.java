/*
 * Runnable that opens WebActivity for a result. It passes the URL not as a plain extra but as the
 * "to" entry of a URLParamMap, wrapped in a SerializableContainer under "urlParamMap", together
 * with the "urlAction" extra.
 */
package com.weltetia.app.mall.personel.home.content;

import android.content.Intent;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

final class WebUrlParamJump implements Runnable {

    final String url;
    final BaseActivity activity;
    final String urlAction;
    final int requestCode;

    WebUrlParamJump(String url, BaseActivity activity, String urlAction, int requestCode) {
        this.url = url;
        this.activity = activity;
        this.urlAction = urlAction;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {

        URLParamMap map = new URLParamMap();
        map.put("to", this.url);

        Intent intent = new Intent(this.activity, WebActivity.class);
        SerializableContainer sc = new SerializableContainer();
        sc.setMap(map);

        intent.putExtra("urlParamMap", sc);
        intent.putExtra("urlAction", this.urlAction);

        // requestCode is the code the calling activity will see with the returned result.
        this.activity.startActivityForResultNoException(intent, this.requestCode);
    }

}
