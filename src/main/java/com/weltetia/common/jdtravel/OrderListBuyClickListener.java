/*
 * From the order list page, logs a click, goes to the flight search page, and then closes the
 * order list.
 */
package com.weltetia.common.jdtravel;

import android.content.Intent;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class OrderListBuyClickListener implements View.OnClickListener {
    final FlightOrderListActivity activity;

    OrderListBuyClickListener(FlightOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        JDMtaUtils.onClickWithPageId(this.activity, "Airticket_Mine_GotoBuy", this.activity.getClass().getSimpleName(), "AirTicket_Mine");
        Intent intent = new Intent(this.activity, FlightSearchActivity.class);
        // CLEAR_TOP finishes any pages above an existing search page in the task, and the extra
        // also tells the search page about it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("com.360buy:clearTopFlag", true);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
