/*
 * Click handler that closes the owning activity on any tap, whichever view was clicked.
 */
package com.weltetia.app.mall.settlement.commodity.view;

import android.view.View;

final class OrderFinishListener implements View.OnClickListener {
    final OrderCommodityActivity activity;
    OrderFinishListener(OrderCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
