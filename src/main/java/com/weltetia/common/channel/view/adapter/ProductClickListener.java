/*
 * Handles a tap on a whole row: it parses the product's wareId as a long, opens the product detail
 * page with a SourceEntity tagged genericChannel and the product's sourceValue, and then reports
 * the tap.
 */
package com.weltetia.common.channel.view.adapter;

import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.channel.model.entity.AggregateProductEntity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ProductClickListener implements View.OnClickListener {

    private final AggregateProductEntity product;
    final AggregateNByNAdapter adapter;

    ProductClickListener(AggregateNByNAdapter aggregateNByNAdapter, AggregateProductEntity item) {
        adapter = aggregateNByNAdapter;
        product = item;
    }

    @Override
    public void onClick(View view) {
        // A wareId that is not numeric makes the tap do nothing.
        if (product != null && product.wareId != null) {
            long wareId;
            try {
                // For example "100012" becomes 100012L, while "abc" or a value beyond the long
                // range throws and ends the tap.
                wareId = Long.parseLong(product.wareId);
            } catch (NumberFormatException e) {
                return;
            }
            SourceEntity source = new SourceEntity("genericChannel", product.sourceValue);
            ProductNavigator.gotoProductDetail(adapter.context, Long.valueOf(wareId), null, source);
            // Reporting runs after navigation has been requested; any exception from it is printed
            // and swallowed, so it cannot block the jump.
            try {                // 数据上报
                JDMtaUtils.sendCommonData(adapter.context, "GeneralChannel_ActivityTheme_Product", "", "", adapter.context, product.sourceValue, "", "", "GeneralChannel_ProductListPage", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
