/*
 * Opens a related product's link from its sku and the detail model's pin and unionId, then logs
 * the click under the same event id as the product card handler.
 */
package com.weltetia.app.mall.inventory.view.activity;

import android.view.View;

import com.weltetia.app.mall.inventory.model.InventoryDetail;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONObject;

// 关联商品
final class ProductClickListener implements View.OnClickListener {

    final InventoryDetailActivity detailActivity;
    /**
     * JSON entry for one product; only its "sku" is read.
     */
    final JSONObject product;
    final InventoryDetail productItem;

    ProductClickListener(InventoryDetailActivity act, JSONObject json, InventoryDetail item) {
        detailActivity = act;
        product = json;
        productItem = item;
    }

    @Override
    public final void onClick(View view) {
        detailActivity.getNavigator().openInventoryLink(detailActivity.getThisActivity(), product.optString("sku"),
                productItem.pin, productItem.unionId);
        // The label "12_345" results from activity id "12" and sku "345".
        JDMtaUtils.onClick(detailActivity.getThisActivity(), "Discover_ListDetailProduct", InventoryDetailActivity.class.getName(),  detailActivity.id +"_"+product.optString("sku"));
    }
}
