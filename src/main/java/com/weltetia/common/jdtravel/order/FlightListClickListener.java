/*
 * Reopens the flight list when a failure dialog's button is pressed. It passes the current search
 * back as intent extras read from FlightDetailData2 and then closes the current activity.
 */
package com.weltetia.common.jdtravel.order;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.jdtravel.IntFlightListActivity;
import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.util.DateUtils2;

final class FlightListClickListener implements View.OnClickListener {
    final IntSubmitOrderAction submitAction;

    FlightListClickListener(IntSubmitOrderAction submitAction) {
        this.submitAction = submitAction;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.submitAction.mContext, IntFlightListActivity.class);
        intent.putExtra("com.360buy:clearTopFlag", true);
        // CLEAR_TOP brings an existing flight list to the front and drops the activities above it,
        // rather than stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("depCity", FlightDetailData2.getDepartCity());
        intent.putExtra("arrCity", FlightDetailData2.getArriveCity());
        intent.putExtra("depCityCode", FlightDetailData2.getContactName());
        intent.putExtra("arrCityCode", FlightDetailData2.getContactPhone());
        // A date extra is added only when both the calendar and its time are non-null; otherwise
        // that extra is left out entirely.
        if (!(FlightDetailData2.getStartDate() == null || FlightDetailData2.getStartDate().getTime() == null)) {
            intent.putExtra("depDate", DateUtils2.formatDate(FlightDetailData2.getStartDate().getTime(), "yyyy-MM-dd"));
        }
        if (!(FlightDetailData2.getEndDate() == null || FlightDetailData2.getEndDate().getTime() == null)) {
            intent.putExtra("arrDate", DateUtils2.formatDate(FlightDetailData2.getEndDate().getTime(), "yyyy-MM-dd"));
        }
        // The trip type is sent as the string "true" or "false", not as a boolean extra.
        intent.putExtra("single", FlightDetailData2.isSingleTrip() ? "true" : "false");
        this.submitAction.mContext.startActivity(intent);
        // Finishing after startActivity removes the order page, so pressing back does not return
        // to it.
        this.submitAction.mContext.finish();
    }
}
