/*
 * Handles the refresh button of the order list page. It logs the click, leaves the error state,
 * hides the list and asks the loader for the first page again.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class OrderListRefreshClickListener implements View.OnClickListener {
    final FlightOrderListActivity activity;

    OrderListRefreshClickListener(FlightOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        JDMtaUtils.onClickWithPageId(this.activity, "Airticket_Mine_Refresh", this.activity.getClass().getSimpleName(), "AirTicket_Mine");
        this.activity.updateEmptyState(false);
        this.activity.orderListView.setVisibility(View.GONE);
        this.activity.pageLoader.showPageOne();
    }
}
