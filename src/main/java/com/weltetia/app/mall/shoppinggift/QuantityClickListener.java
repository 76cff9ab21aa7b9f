/*
 * Opens the quantity dialog. It creates a GiftSelectDialog seeded with the current cart count and
 * stores it in the activity's currentPackHelper. It then caps the dialog's maxNum from the main
 * goods' remainNum and shows it.
 */
package com.weltetia.app.mall.shoppinggift;

import android.view.View;

final class QuantityClickListener implements View.OnClickListener {
    final GiftShoppingActivity activity;

    QuantityClickListener(GiftShoppingActivity giftShoppingActivity) {
        this.activity = giftShoppingActivity;
    }

    @Override
    public final void onClick(View view) {
        // Each tap replaces any earlier dialog held in currentPackHelper with a new one.
        this.activity.currentPackHelper = new GiftSelectDialog(this.activity, this.activity.getCartCount(), new CountChangeListener(this.activity));
        // The dialog maximum is capped at 1000. A remainNum of 1500 becomes 1000, 20 stays 20, and
        // missing mainGoods gives 1000.
        if (this.activity.getCartData().mainGoods == null || this.activity.getCartData().mainGoods.remainNum >= 1000) {
            this.activity.currentPackHelper.maxNum = 1000;
        } else {
            this.activity.currentPackHelper.maxNum = this.activity.getCartData().mainGoods.remainNum;
        }
        this.activity.currentPackHelper.show();
    }
}
