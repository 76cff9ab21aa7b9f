/*
 * Handles a click by logging Searchlist_Moresupplier against JshopProductListActivity's class
 * name, then opens MultiSellerActivity for the bound product with its name as title and its id, as
 * a String, under wareId.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.product.MultiSellerActivity;
import com.weltetia.common.entity.Product;
import com.weltetia.common.sample.jshop.JshopProductListActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 多个卖家。
 */
final class MultiSellerClickListener implements View.OnClickListener {
    final TwoProductListAdapter adapter;
    final Product product;

    MultiSellerClickListener(TwoProductListAdapter adapter, Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        // Unlike MoreSupplierClickListener, this logs on every click, because it does not use the
        // fragment's page parameter.
        JDMtaUtils.onClick(adapter.mActivity, "Searchlist_Moresupplier",
                JshopProductListActivity.class.getName());
        Intent intent = new Intent(adapter.mActivity, MultiSellerActivity.class);
        intent.putExtra("title", product.getName());
        intent.putExtra("wareId", product.getId() + "");
        adapter.mActivity.startActivityInFrameWithNoNavigation(intent);
    }
}
