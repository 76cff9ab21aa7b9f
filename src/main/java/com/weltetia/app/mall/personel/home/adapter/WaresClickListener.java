/*
 * A tap on one product in the PLUS row reports the click with its 1-based position, then opens the
 * product detail if the SKU is numeric.
 */
package com.weltetia.app.mall.personel.home.adapter;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.personel.home.util.HomeClickTracker;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.personal.UserPlusProduct;

/**
 * PLUS商品横排的一件商品：上报后打开商品详情
 */
final class WaresClickListener implements View.OnClickListener {

    final HorizontalHuiYuanPlusAdapter adapter;
    final UserPlusProduct product;
    final int position;

    WaresClickListener(HorizontalHuiYuanPlusAdapter adapter, UserPlusProduct product, int position) {
        this.adapter = adapter;
        this.product = product;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Tracking happens before the checks, so it is sent even when no page opens. Position 0 is
        // reported as "1".
        HomeClickTracker.trackClickInPage(adapter.activity, "MyJD_MemberPlus_Product", String.valueOf(position + 1), "MyJD_Main");
        // The SKU must be non-empty and digits only before it is parsed. For example, "12345"
        // opens the detail page, while "" or "12a" opens nothing.
        if (product != null && !TextUtils.isEmpty(product.skuId) && TextUtils.isDigitsOnly(product.skuId)) {
            ProductNavigator.toProductDetail(adapter.activity, Long.valueOf(product.skuId), "", null);
        }
    }
}
