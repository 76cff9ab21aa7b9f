/*
 * Handles a tap on the right product of a row, the same way as the left. An in-stock product is
 * stored as the adapter's selection and set as the view's tag. The outer click listener then gets
 * the view, and the list is rebound to move the check.
 */
package com.weltetia.app.mall.shoppinggift;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;

final class SecondProductClickListener implements View.OnClickListener {
    final GiftProductAdapter adapter;
    final WrapGoods product2;

    SecondProductClickListener(GiftProductAdapter giftWrapGridAdapter, WrapGoods giftItem) {
        this.adapter = giftWrapGridAdapter;
        this.product2 = giftItem;
    }

    @Override
    public final void onClick(View view) {
        // Out-of-stock products ignore taps. stockState must be non-null.
        if (this.product2 != null && !this.product2.stockState.equals(this.adapter.mActivity.getString(R.string.order_commodity_no_stock))) {
            Log.d("GiftWrapGridAdapter", "====handSecondProduct=========");
            view.setTag(product2);
            this.adapter.selectedProduct = product2;
            if (this.adapter.clickListener != null) {
                this.adapter.clickListener.onClick(view);
            }
            this.adapter.notifyDataSetChanged();
        }
    }
}
