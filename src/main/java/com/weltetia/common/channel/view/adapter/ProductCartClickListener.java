/*
 * Handles a tap on a row's cart button: when the product has a wareId it asks ShoppingCartRequests
 * to add one unit, with CartFailureToast and CartSuccessNotifier as the outcome callbacks, and it
 * casts the adapter's context to IMyActivity for that call.
 */
package com.weltetia.common.channel.view.adapter;

import android.view.View;

import com.weltetia.app.mall.shopping.ShoppingCartRequests;
import com.weltetia.common.channel.model.entity.AggregateProductEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 加入购物车事件
 */
class ProductCartClickListener implements View.OnClickListener {

    private final AggregateProductEntity product;
    final AggregateNByNAdapter adapter;

    ProductCartClickListener(AggregateNByNAdapter aggregateNByNAdapter, AggregateProductEntity item) {
        adapter = aggregateNByNAdapter;
        product = item;
    }

    @Override
    public void onClick(View view) {
        if (product != null) {
            if (product.wareId != null) ShoppingCartRequests.addProductForProductList((IMyActivity) adapter.context,
                    product.wareId + "", 1,
                    new CartFailureToast(this), new CartSuccessNotifier(this), null);
            // Reporting runs for any non-null product, even one without a wareId; a failure here
            // is printed and swallowed so the tap never throws.
            try {
                JDMtaUtils.sendCommonData(adapter.context, "GeneralChannel_ActivityTheme_ProdAddtoShopcart", "", "", adapter.context, product.sourceValue, "", "", "GeneralChannel_ProductListPage", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
