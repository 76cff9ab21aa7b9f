package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.app.mall.personel.myOrderDetail.navigation.OrderNavigator;

/**
 * The cart icon of the always-purchase screen opens the cart.
 */
final class CartClickListener implements View.OnClickListener {
    final MyAlwaysPurchaseListActivity activity;

    CartClickListener(MyAlwaysPurchaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        OrderNavigator.gotoShoppingCart(activity);
    }
}
