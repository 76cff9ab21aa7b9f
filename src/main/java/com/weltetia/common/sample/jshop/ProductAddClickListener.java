/*
 * Builds the extras for the shop's product list from the activity's shop id, shop name, category
 * JSON and source, then hands them to the deep-link helper. The fields are read at click time, so
 * each click uses whatever the activity holds then.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;

/**
 * The title of a product floor opens the shop's product list, as the category menu does, with no
 * category chosen.
 */
final class ProductAddClickListener implements View.OnClickListener {
    ProductAddClickListener(JshopMainShopActivity a) { activity = a; }
    private final JshopMainShopActivity activity;

    @Override
    public final void onClick(View v) {
        // The Intent only collects the extras. It is never started, and only its extras bundle
        // goes to the helper.
        final Intent intent = new Intent();
        intent.putExtra("page_id", "Shop_ProductCategory");
        intent.putExtra("shopId", activity.shopId);
        intent.putExtra("shopName", activity.shopName);
        intent.putExtra("title", "");
        intent.putExtra("sortKey", 0);
        intent.putExtra("type", 1);
        intent.putExtra("cateJSON", activity.getCategoryJson());
        final Bundle bundle = new Bundle();
        bundle.putSerializable("source", activity.sourceEntity);
        intent.putExtras(bundle);
        DeepLinkJShopHomeHelper.gotoJShopProductList(activity, intent.getExtras());
    }
}
