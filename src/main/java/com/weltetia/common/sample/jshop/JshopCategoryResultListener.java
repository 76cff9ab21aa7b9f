/*
 * Applies a getGoodShopByCategories reply. It reads the categories and shopList arrays on the
 * network callback, then changes the activity's lists inside a posted Runnable so views are only
 * touched on the UI thread. The category row is rebuilt only on the first reply or when
 * resetCategory is set. The shop list is replaced by every reply that carries a shopList. Errors
 * and the request setup are ignored.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONArray;

/**
 * The answer of getGoodShopByCategories, on the main thread: its categories fill the horizontal
 * list (anew after a reset, the current category selected) and its shopList the shop list; the
 * categories sent once with the request are dropped.
 */
class JshopCategoryResultListener implements HttpGroup.OnCommonListener {

    final JshopBrandListActivity activity;

    JshopCategoryResultListener(JshopBrandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy json = response.getJSONObject();
        // A reply with no JSON body changes nothing on screen.
        if (json == null) {
            return;
        }
        // Both arrays are read here, off the UI thread, and are captured as finals for the posted
        // Runnable.
        final JSONArray categories = json.optJSONArray("categories");
        final JSONArray shops = json.optJSONArray("shopList");
        activity.post(new Runnable() {
            @Override
            public void run() {
                JshopBrandListActivity.clearCategories(activity, null);
                // A later reply without a reset keeps the current category row. For example,
                // switching category sends a new request, and its categories are not applied, so
                // the tab the user tapped stays selected. Only its shops are used.
                if (categories != null && (activity.categoryAdapter == null || activity.resetCategory)) {
                    activity.categoryJsonArray = categories;
                    activity.categoryAdapter = new JshopCategoryAdapter(activity, categories);
                    // currentCategory is applied to the new adapter before it is attached, so the
                    // first drawing already highlights the right tab.
                    activity.categoryAdapter.setSelectedCategory(activity.currentCategory);
                    activity.categoryListView.setListAdapter(activity.categoryAdapter);
                    JshopBrandListActivity.clearResetCategory(activity, false);
                }
                if (shops != null) {
                    activity.shopJsonArray = shops;
                    activity.brandCouponAdapter = new JshopBrandCouponAdapter(activity, shops);
                    activity.shopListView.setAdapter(activity.brandCouponAdapter);
                    // The scroll listener is attached again after the new adapter is set.
                    activity.setShopListScrollListener();
                    JshopBrandListActivity.clearResetShopList(activity, false);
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
