/*
 * Handles a click on a product's more-suppliers entry. It first records an analytics event, then
 * opens MultiSellerActivity for the product inside the adapter's activity frame, passing the
 * product name as title and its id as wareId.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.product.MultiSellerActivity;
import com.weltetia.common.entity.Product;
import com.weltetia.common.sample.jshop.JshopProductListActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

    /**
     * 有更多商家点击事件。
     */
    final class MoreSupplierClickListener implements View.OnClickListener {
        final TwoProductListAdapter adapter;
        final Product product;

        MoreSupplierClickListener(TwoProductListAdapter adapter, Product product) {
            this.adapter = adapter;
            this.product = product;
        }

        @Override
        public final void onClick(View view) {
            // The event needs the fragment's page parameter, so it is sent only when the adapter
            // has a fragment bound; the navigation below happens either way.
            if (adapter.productListFragment != null) {
                JDMtaUtils.sendCommonData(adapter.mActivity, "Searchlist_Moresupplier",
                        "", "", JshopProductListActivity.class, adapter.productListFragment.getPageParam(), JshopProductListActivity.class, "");
            }
            Intent intent = new Intent(adapter.mActivity, MultiSellerActivity.class);
            intent.putExtra("title", product.getName());
            // The id is appended to an empty string so the extra is stored as a String, e.g. id
            // 1001 becomes "1001".
            intent.putExtra("wareId", product.getId() + "");
            adapter.mActivity.startActivityInFrameWithNoNavigation(intent);
        }
    }
