/*
 * Applies a followShop reply to the shop row at the position given at construction. Only a reply
 * whose code is "0" changes anything. The change is made on the UI thread: followed is set to true
 * in that shop's JSON, the shop list is redrawn and a toast is shown.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;

/**
 * The answer of followShop for the shop at position: on code "0" the shop is marked followed,
 * its row redrawn and the follow toast shown.
 */
class JshopFollowResultListener implements HttpGroup.OnCommonListener {

    final JshopBrandListActivity activity;
    /**
     * Index into activity.shopJsonArray as it stands when the reply arrives, not when the request
     * was sent.
     */
    final int position;

    JshopFollowResultListener(JshopBrandListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy json = response.getJSONObject();
        // A missing body or any other code, including a missing one, leaves the shop unfollowed
        // with no message.
        if (json == null || !"0".equals(json.optString("code"))) {
            return;
        }
        activity.post(new Runnable() {
            @Override
            public void run() {
                try {
                    activity.shopJsonArray.getJSONObject(position).put("followed", true);
                } catch (JSONException e) {
                    return;
                }
                activity.brandCouponAdapter.notifyDataSetChanged();
                JshopBrandListActivity.showToast(activity, R.string.jshop_follow_ok);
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
