/*
 * Handles a tap on a product card: opens the product link built from the JSON entry's sku plus the
 * detail model's pin and unionId, then logs the click.
 */
package com.weltetia.app.mall.inventory.view.activity;

import android.view.View;

import com.weltetia.app.mall.inventory.model.InventoryDetail;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONObject;

// 商品Item点击
final class ProductCardClickListener implements View.OnClickListener {
    final InventoryDetailActivity detailActivity;
    final JSONObject product;
    /**
     * Supplies pin and unionId for the link, so it must be non-null when clicked.
     */
    final InventoryDetail productItem;

    ProductCardClickListener(InventoryDetailActivity act, JSONObject json, InventoryDetail item) {
        detailActivity = act;
        product = json;
        productItem = item;
    }

    @Override
    public final void onClick(View view) {
        detailActivity.getNavigator().openInventoryLink(detailActivity.getThisActivity(), product.optString("sku"),
                productItem.pin, productItem.unionId);
        // The label is activity id, underscore, sku: id "12" with sku "345" gives "12_345".
        JDMtaUtils.onClick(detailActivity.getThisActivity(), "Discover_ListDetailProduct", InventoryDetailActivity.class.getName(), detailActivity.id+"_" + product.optString("sku"));
    }
}
