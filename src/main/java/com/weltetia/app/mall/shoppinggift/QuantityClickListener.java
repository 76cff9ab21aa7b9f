package com.weltetia.app.mall.shoppinggift;

import android.view.View;

/**
 * Opens a new quantity dialog on each tap.
 */
final class QuantityClickListener implements View.OnClickListener {
    final GiftShoppingActivity activity;

    QuantityClickListener(GiftShoppingActivity giftShoppingActivity) {
        this.activity = giftShoppingActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.wrapHelper = new GiftSelectDialog(this.activity, this.activity.getEditNum(), this.activity.cartListener);
        // The dialog maximum is capped at 1000. A maxNum of 1500 becomes 1000, 20 stays 20, and
        // missing goodsInfo gives 1000.
        if (this.activity.getCartData().goodsInfo == null || this.activity.getCartData().goodsInfo.maxNum >= 1000) {
            this.activity.wrapHelper.maxNum = 1000;
        } else {
            this.activity.wrapHelper.maxNum = this.activity.getCartData().goodsInfo.maxNum;
        }
        this.activity.wrapHelper.show();
    }
}
