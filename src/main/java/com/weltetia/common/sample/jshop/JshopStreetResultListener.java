/*
 * Applies a getStreetShop reply. When it has a shopList, the array and a new
 * JshopStreetShopAdapter replace the activity's street list inside a posted Runnable, on the UI
 * thread. Otherwise the list on screen stays unchanged. Errors and the request setup are ignored.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONArray;

/**
 * The answer of getStreetShop: its shopList becomes the street list, on the main thread.
 */
class JshopStreetResultListener implements HttpGroup.OnCommonListener {

    final JshopBrandListActivity2 activity;

    JshopStreetResultListener(JshopBrandListActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy json = response.getJSONObject();
        // A missing body and a missing shopList are both treated as no data.
        final JSONArray shops = json == null ? null : json.optJSONArray("shopList");
        if (shops == null) {
            return;
        }
        activity.post(new Runnable() {
            @Override
            public void run() {
                activity.streetJsonArray = shops;
                activity.streetAdapter = new JshopStreetShopAdapter(activity, shops);
                activity.streetListView.setAdapter(activity.streetAdapter);
            }
        });
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }
}
