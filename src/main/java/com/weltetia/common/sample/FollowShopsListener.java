/*
 * Handles the followed-shops reply. Before posting anything, it copies each vendor's shopId,
 * shopName, logoUrl and score into a new ShopInfo. It then posts a Runnable through the activity
 * that swaps in the new list, redraws, and picks the empty state or the list state. A request
 * error instead posts a Runnable that sets loadFailed and shows the network error.
 */
package com.weltetia.common.sample;

import android.view.View;

import com.weltetia.common.sample.jshop.Entity.ShopInfo;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The answer of getFollows: its vendors [{shopId, shopName, logoUrl, score}] become the shop list,
 * or the empty state when there are none; a failed request shows the network error.
 */
class FollowShopsListener implements HttpGroup.OnCommonListener {

    final JshopFavoListActivity activity;

    FollowShopsListener(JshopFavoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy json = response.getJSONObject();
        // No body or no vendors array yields an empty list, which ends in the empty state rather
        // than an error.
        JSONArray vendors = json == null ? null : json.optJSONArray("vendors");
        final ArrayList<ShopInfo> shops = new ArrayList<ShopInfo>();
        // The null check sits in the loop condition, so a null array runs zero times.
        for (int i = 0; vendors != null && i < vendors.length(); i++) {
            JSONObject vendor = vendors.optJSONObject(i);
            ShopInfo shop = new ShopInfo();
            // The opt getters fill absent fields with 0 or an empty string instead of throwing.
            shop.shopId = vendor.optLong("shopId");
            shop.shopName = vendor.optString("shopName");
            shop.logoUrl = vendor.optString("logoUrl");
            shop.shopScore = vendor.optInt("score");
            shops.add(shop);
        }
        activity.post(new Runnable() {
            @Override
            public void run() {
                // The shop list was just reloaded, so the follow-changed flag is cleared.
                JshopMainShopActivity.followChanged = false;
                activity.loadFailed = false;
                // The adapter reads shopList directly, hence the notify right after.
                activity.shopList = shops;
                activity.shopAdapter.notifyDataSetChanged();
                if (shops.isEmpty()) {
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                    activity.showEmptyState();
                } else {
                    // Hiding the empty layout undoes an earlier empty or error state.
                    activity.emptyLayout.setVisibility(View.GONE);
                    activity.filterText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        activity.post(new Runnable() {
            @Override
            public void run() {
                activity.loadFailed = true;
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.showNetworkError();
            }
        });
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }
}
