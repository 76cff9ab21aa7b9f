/*
 * Opens product detail for a SKU inside a pack, unless the view reports a repeat click or is
 * readOnly.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.corelib.utils.Log;

class SkuClickListener implements View.OnClickListener {
    final PackSuitView packView;
    final CartResponseSku sku;
    SkuClickListener(PackSuitView packSuitView, CartResponseSku sku) {
        this.packView = packSuitView;
        this.sku = sku;
    }
    @Override
    public void onClick(View v) {
        if (!packView.isRepeatClick()) {
            if (packView.readOnly) {
                return;
            }
            if (Log.D) {
                Log.d("PackSkuView", " loadProductImage ---> onClick : " + sku.getName());
            }
            // This is true only when extFlag.dist equals "jd". TextUtils.equals copes with a null
            // dist, but getExtFlag() itself must not return null or this line throws.
            boolean isJdDist = TextUtils.equals(sku.getExtFlag().dist, "jd");
            packView.forwardToProductDetail(sku, true, isJdDist);
        }
    }
}
