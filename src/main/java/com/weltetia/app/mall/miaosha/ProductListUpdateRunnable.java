/*
 * Runnable that shows a parsed product list on the sold-out activity. It sets up the jump button,
 * binds the list to the grid and ends the refresh indicator.
 */
package com.weltetia.app.mall.miaosha;

import android.text.TextUtils;
import android.view.View;

final class ProductListUpdateRunnable implements Runnable {
    final ProductListCallback callback;

    final String shopName;

    ProductListUpdateRunnable(ProductListCallback productListCallback, String shopName) {
        this.callback = productListCallback;
        this.shopName = shopName;
    }

    public final void run() {
        // A non-empty value in unusedTitle (the jump URL) takes precedence over the shop name.
        // When both are empty, the button text and the jump layout's visibility are left as they
        // were.
        if (!TextUtils.isEmpty(this.callback.activity.unusedTitle)) {
            this.callback.activity.jumpButton.setText("逛逛卖场");
            this.callback.activity.jumpLayout.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(this.shopName)) {
            this.callback.activity.jumpButton.setText("进店看看");
            this.callback.activity.shopTitle.setText(this.shopName);
            this.callback.activity.shopTitle.setVisibility(View.VISIBLE);
            this.callback.activity.jumpLayout.setVisibility(View.VISIBLE);
        }
        // The adapter is created once, on the first successful load. Later loads swap its data and
        // notify it, instead of setting a new adapter on the grid.
        if (this.callback.activity.adapter == null) {
            this.callback.activity.adapter = this.callback.activity.new SoldOutProductAdapter(this.callback.activity.productList);
            this.callback.activity.gridView.setAdapter(this.callback.activity.adapter);
        } else {
            this.callback.activity.adapter.setData(this.callback.activity.productList);
            this.callback.activity.adapter.notifyDataSetChanged();
        }
        this.callback.activity.refreshView.onRefreshComplete();
    }
}
