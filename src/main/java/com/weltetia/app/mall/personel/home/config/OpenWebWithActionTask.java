/*
 * Runnable that opens WebActivity without expecting a result. The url goes as "to" in a
 * URLParamMap, wrapped in a SerializableContainer under "urlParamMap", and the action goes under
 * "urlAction".
 */
package com.weltetia.app.mall.personel.home.config;

import android.content.Intent;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

public final class OpenWebWithActionTask implements Runnable {

    final BaseActivity activity;
    final String url;
    final String action;

    public OpenWebWithActionTask(BaseActivity activity, String url, String action) {
        this.activity = activity;
        this.url = url;
        this.action = action;
    }

    @Override
    public void run() {
        // Only a plain null check guards the launch here, not HomeConfigNavigator.isContextNull as
        // in the sibling tasks.
        if (activity != null) {
            URLParamMap params = new URLParamMap();
            params.put("to", url);
            Intent intent = new Intent(activity, WebActivity.class);
            SerializableContainer container = new SerializableContainer();
            container.setMap(params);
            intent.putExtra("urlParamMap", container);
            intent.putExtra("urlAction", action);
            activity.startActivity(intent);
        }
    }
}
