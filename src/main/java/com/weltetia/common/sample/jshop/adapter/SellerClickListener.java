/*
 * ProductListAdapter2 attaches this to the supplier text of multi-supplier products. On click it
 * logs the event, then opens MultiSellerActivity with the product's name as title and its id as a
 * String wareId.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.product.MultiSellerActivity;
import com.weltetia.common.entity.Product;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 多个卖家。
 */
final class SellerClickListener implements View.OnClickListener {
    final ProductListAdapter2 adapter;
    final Product product;

    SellerClickListener(ProductListAdapter2 adapter, Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        // Logs with the base context and the host activity's own class name, so the event names
        // whichever activity holds the list.
        JDMtaUtils.onClick(adapter.mActivity.getBaseContext(), "Searchlist_Moresupplier",
                adapter.mActivity.getClass().getName());
        Intent intent = new Intent(adapter.mActivity, MultiSellerActivity.class);
        intent.putExtra("title", product.getName());
        intent.putExtra("wareId", product.getId() + "");
        adapter.mActivity.startActivityInFrameWithNoNavigation(intent);
    }
}
