/*
 * Sends one addFavorite request for a product, carrying its id, the signed-in user name and a
 * fixed flag, through the activity's http group. Only onEnd acts: it reads the "addFavorite" text
 * from the reply and posts a centred toast of it through the activity. Errors, start and progress
 * are ignored.
 */
package com.weltetia.common.sample.jshop.util;

import android.text.TextUtils;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.Product;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Follows (adds to the favourites) a product of a shop list for the signed-in user; the server's
 * answer is shown as a toast.
 */
public final class DynamicListAdapter {

    public static void follow(Product product, final MyActivity activity) {
        // A null product or activity returns without sending anything.
        if (product == null || activity == null) {
            return;
        }
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setFunctionId("addFavorite");
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        // For example, id 12345 is sent as the string "12345".
        httpSetting.putJsonParam("wareId", String.valueOf(product.getId()));
        httpSetting.putJsonParam("isNewText", true);
        httpSetting.putJsonParam("pin", LoginUserBase.getLoginUserName());
        httpSetting.setNotifyUser(true);
        httpSetting.setListener(new HttpGroup.OnAllListener() {
            @Override
            public void onEnd(HttpGroup.HttpResponse httpResponse) {
                // optString falls back to "", so a missing or empty message shows no toast.
                final String msg = httpResponse.getJSONObject().optString("addFavorite", "");
                if (!TextUtils.isEmpty(msg)) {
                    // The toast is shown from a runnable posted through the activity, not inside
                    // the network callback itself.
                    activity.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToastInCenter(activity, (byte) 2, msg, 0);
                        }
                    });
                }
            }

            // A failed request shows nothing from this listener.
            @Override
            public void onError(HttpGroup.HttpError httpError) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress, int total) {
            }
        });
        activity.addHttpGroupWithNPSSetting(httpSetting);
    }
}
