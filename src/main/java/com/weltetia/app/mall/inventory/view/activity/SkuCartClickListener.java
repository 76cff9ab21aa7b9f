package com.weltetia.app.mall.inventory.view.activity;

import android.view.View;

import com.weltetia.app.mall.inventory.model.InventoryDetail;

import org.json.JSONObject;

/**
 * The cart button of one SKU: puts one piece of it into the cart.
 */
class SkuCartClickListener implements View.OnClickListener {
    final InventoryDetailActivity activity;
    final JSONObject sku;
    final InventoryDetail detail;

    SkuCartClickListener(InventoryDetailActivity activity, JSONObject sku, InventoryDetail detail) {
        this.activity = activity;
        this.sku = sku;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        activity.cartHelper.addToCart(sku.optString("sku"));
    }
}
