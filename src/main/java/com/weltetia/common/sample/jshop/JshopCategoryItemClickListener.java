/*
 * Handles a tap on a category tab. It moves the adapter's selection to that tab, redraws the row
 * so the red highlight moves, and hands the category's cid to the activity to load that category's
 * shops.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

/**
 * A category of the horizontal list becomes the selected one and its shops are requested.
 */
class JshopCategoryItemClickListener implements AdapterView.OnItemClickListener {

    final JshopBrandListActivity activity;

    JshopCategoryItemClickListener(JshopBrandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject category = (JSONObject) activity.categoryAdapter.getItem(position);
        activity.categoryAdapter.setSelectedPosition(position);
        // Without this call the old tab would stay red until the list redrew for some other
        // reason.
        activity.categoryAdapter.notifyDataSetChanged();
        activity.selectCategory(category.optString("cid"));
    }
}
