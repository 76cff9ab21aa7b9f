/*
 * Click handler that asks the owning activity's presenter to run its price-protect request on any
 * tap, ignoring which view was clicked.
 */
package com.weltetia.app.mall.settlement.commodity.view;

import android.view.View;

final class CheckoutClickListener implements View.OnClickListener {
    final OrderCommodityActivity activity;
    CheckoutClickListener(OrderCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
final public void onClick(View v) {
        activity.presenter.requestPriceProtect();
    }
}
