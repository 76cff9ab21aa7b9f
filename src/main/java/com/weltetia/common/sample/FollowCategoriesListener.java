/*
 * Takes the reply to the followed shops' category request. When its body has an "items" array,
 * setCategories runs in a Runnable posted to the fragment's handler, which replaces the adapter's
 * rows and updates the selection.
 */
package com.weltetia.common.sample;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONArray;

/**
 * The answer of getFollowsCategories (the followed shops' categories): its items
 * [{cid, name}] fill the category list, the chosen category marked.
 */
class FollowCategoriesListener implements HttpGroup.OnCommonListener {

    final JshopClassifyFragment fragment;

    FollowCategoriesListener(JshopClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy json = response.getJSONObject();
        // With no body or no array nothing is posted, so the rows loaded before stay.
        final JSONArray items = json == null ? null : json.optJSONArray("items");
        if (items != null) {
            fragment.handler.post(new Runnable() {
                @Override
                public void run() {
                    fragment.adapter.setCategories(items);
                }
            });
        }
    }

    /**
     * An error changes nothing on screen.
     */
    @Override
    public void onError(HttpGroup.HttpError error) {
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }
}
