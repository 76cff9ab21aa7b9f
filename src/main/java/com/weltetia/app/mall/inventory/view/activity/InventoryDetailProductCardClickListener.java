/*
 * On a product card click, opens the item page for the product's sku through the activity's
 * InventoryNavigator, passing pin and unionId from the InventoryDetail model. It then reports the
 * click as Discover_ListDetailProduct.
 */
package com.weltetia.app.mall.inventory.view.activity;

import android.view.View;

import com.weltetia.app.mall.inventory.model.InventoryDetail;
import com.weltetia.app.mall.inventory.presenter.navigation.InventoryNavigator;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONObject;

class InventoryDetailProductCardClickListener implements View.OnClickListener {
    final InventoryDetailActivity activity;
    final JSONObject productJson;
    final InventoryDetail followModel;

    InventoryDetailProductCardClickListener(InventoryDetailActivity activity, JSONObject productJson, InventoryDetail followModel) {
        this.activity = activity;
        this.productJson = productJson;
        this.followModel = followModel;
    }

    @Override
    public void onClick(View v) {
        ((InventoryNavigator) activity.getNavigator()).openItem(
                activity.getThisActivity(), productJson.optString("sku"), followModel.pin, followModel.unionId);
        // The extra value is the activity id, sku and testId joined by underscores, e.g. id 7, sku
        // 100 and testId t2 give 7_100_t2; a missing sku becomes an empty part.
        JDMtaUtils.onClick(activity.getThisActivity(), "Discover_ListDetailProduct",
                InventoryDetailActivity.class.getName(), activity.id + "_" + productJson.optString("sku") + "_" + activity.testId);
    }
}
