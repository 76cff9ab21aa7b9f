/*
 * Runnable that opens WebActivity for a result. The url goes under the "to" key of a URLParamMap,
 * and that map travels inside a SerializableContainer as "urlParamMap", with the action as
 * "urlAction". The launch uses startActivityForResultNoException with the given requestCode.
 */
package com.weltetia.app.mall.personel.home.config;

import android.content.Intent;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

final class OpenWebActionForResultTask implements Runnable {

    final BaseActivity activity;
    final String url;
    final String action;
    final int requestCode;

    OpenWebActionForResultTask(BaseActivity activity, String url, String action, int requestCode) {
        this.activity = activity;
        this.url = url;
        this.action = action;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        // The whole launch is skipped when HomeConfigNavigator reports the activity as null.
        if (!HomeConfigNavigator.isContextNull(activity)) {
            URLParamMap params = new URLParamMap();
            params.put("to", url);
            Intent intent = new Intent(activity, WebActivity.class);
            SerializableContainer container = new SerializableContainer();
            container.setMap(params);
            intent.putExtra("urlParamMap", container);
            intent.putExtra("urlAction", action);
            activity.startActivityForResultNoException(intent, requestCode);
        }
    }
}
