/*
 * Handles a click on the products row. It logs the event, then asks the activity's navigator, cast
 * to AddressNavigator, to open the commodity view with the current order, order params and
 * commodity params, all read at click time.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.settlement.navigator.AddressNavigator;

class ProductsClickListener implements View.OnClickListener {
    final NewFillOrderActivity activity;

    ProductsClickListener(final NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onClickEventWithPageId("Neworder_Products", "", this.activity.getEventParam(), "SettleAccounts_OrderNew");
        ((AddressNavigator) this.activity.getNavigator()).openOrderCommodity(this.activity, this.activity.currentOrder, this.activity.orderParams, this.activity.commodityParams);
    }
}
