/*
 * Item-click handler for the product list. When the clicked adapter item is a Product, it opens
 * that product's detail page through ProductNavigator with a "visualSearch" source, then sends a
 * "Scan_goodsdetail" tracking event carrying the product id. Clicking a non-Product item does
 * nothing.
 */
package com.weltetia.app.mall.search;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final CPProductListActivity activity;

    ProductItemClickListener(CPProductListActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter mAdapter;
        mAdapter = parent.getAdapter();
        Object obj = mAdapter.getItem(position);
        if (obj instanceof Product) {
            Product product = (Product) obj;
            ProductNavigator.toProductDetail(activity, product.getId(), product.getName(), new SourceEntity("visualSearch", null));

            JDMtaUtils.sendCommonData(activity.getBaseContext(), "Scan_goodsdetail", "" + product.getId(), "", activity, "", PDHelper.getPDClassName(), "");
        }
    }
}
