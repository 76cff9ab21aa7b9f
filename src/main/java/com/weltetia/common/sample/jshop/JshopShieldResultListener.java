/*
 * Applies a shieldShop reply. When the code is "0", the shop at activity.shieldedIndex is removed
 * from shopJsonArray on the UI thread, the shield button is hidden and the shop list is redrawn.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * The answer of shieldShop: on code "0" the shielded shop leaves the list.
 */
class JshopShieldResultListener implements HttpGroup.OnCommonListener {

    final JshopBrandListActivity activity;

    JshopShieldResultListener(JshopBrandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy json = response.getJSONObject();
        if (json == null || !"0".equals(json.optString("code"))) {
            return;
        }
        activity.post(new Runnable() {
            @Override
            public void run() {
                // The index is checked against the current length because the list may have been
                // replaced or shortened since the request was sent. An index of -1 means nothing
                // is pending.
                if (activity.shieldedIndex >= 0 && activity.shieldedIndex < activity.shopJsonArray.length()) {
                    activity.shopJsonArray.remove(activity.shieldedIndex);
                    // Resetting to -1 makes a repeated reply fail the check above, so it cannot
                    // remove a second shop.
                    activity.shieldedIndex = -1;
                    activity.shieldButtonView.setVisibility(View.GONE);
                    activity.brandCouponAdapter.notifyDataSetChanged();
                }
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
