/*
 * A Runnable that opens WebActivity for a target URL along with an extra action; openUrlOrAction
 * builds it when both the URL and the action are non-empty.
 */
package com.weltetia.app.mall.personel.home.content;

import android.content.Intent;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

/**
 * 执行登录逻辑后跳转操作
 */
final class LoginWebJump implements Runnable {
    final String targetUrl;
    final BaseActivity activity;
    final String urlAction;

    LoginWebJump(String targetUrl, BaseActivity activity, String urlAction) {
        this.targetUrl = targetUrl;
        this.activity = activity;
        this.urlAction = urlAction;
    }

    @Override
    public final void run() {
        // The URL travels as the "to" key of a URLParamMap wrapped in a SerializableContainer
        // under "urlParamMap", not as the plain "url" extra that openWebUrl uses.
        URLParamMap map = new URLParamMap();
        map.put("to", targetUrl);
        Intent intent = new Intent(activity, WebActivity.class);
        SerializableContainer container = new SerializableContainer();
        container.setMap(map);
        intent.putExtra("urlParamMap", container);
        intent.putExtra("urlAction", urlAction);
        activity.startActivity(intent);
    }
}
