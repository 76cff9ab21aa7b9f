/*
 * On click, asks the activity's navigator, cast to InventoryNavigator, to open the detail for the
 * id in itemJson, passing null and the extras of the activity's own intent. It then reports the
 * click as Discover_ListDetailMore with that id.
 */
package com.weltetia.app.mall.inventory.view.activity;

import android.view.View;

import com.weltetia.app.mall.inventory.presenter.navigation.InventoryNavigator;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONObject;

class InventoryDetailMoreClickListener implements View.OnClickListener {
    final InventoryDetailActivity activity;
    final JSONObject itemJson;

    InventoryDetailMoreClickListener(InventoryDetailActivity activity, JSONObject itemJson) {
        this.activity = activity;
        this.itemJson = itemJson;
    }

    @Override
    public void onClick(View v) {
        ((InventoryNavigator) activity.getNavigator()).openDetail(
                activity.getThisActivity(), itemJson.optString("id"), null, activity.getIntent().getExtras());
        JDMtaUtils.onClick(activity.getThisActivity(), "Discover_ListDetailMore",
                InventoryDetailActivity.class.getName(), itemJson.optString("id"));
    }
}
