/*
 * Handles a tap on the left product of a row. An in-stock product becomes the adapter's selection
 * and is set as the view's tag. The adapter's outer click listener then gets the view, and the
 * list is rebound so the checkboxes follow the new selection.
 */
package com.weltetia.app.mall.shoppinggift;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;

final class FirstProductClickListener implements View.OnClickListener {
    final GiftProductAdapter adapter;
    final WrapGoods product;

    FirstProductClickListener(GiftProductAdapter giftWrapGridAdapter, WrapGoods giftItem) {
        this.adapter = giftWrapGridAdapter;
        this.product = giftItem;
    }

    @Override
    public final void onClick(View view) {
        // Out-of-stock products ignore taps. stockState must be non-null.
        if (this.product != null && !this.product.stockState.equals(this.adapter.mActivity.getString(R.string.order_commodity_no_stock))) {
            Log.d("GiftWrapGridAdapter", "====handFirstProduct=========");
            // The tag is set before the outer listener runs, so that listener can read the tapped
            // product from the view.
            view.setTag(product);
            this.adapter.selectedProduct = product;
            if (this.adapter.clickListener != null) {
                this.adapter.clickListener.onClick(view);
            }
            this.adapter.notifyDataSetChanged();
        }
    }
}
