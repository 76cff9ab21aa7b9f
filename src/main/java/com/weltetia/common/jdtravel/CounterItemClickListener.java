/*
 * Handles a tap on a counter list entry. It shows the row's checked marker, stores the chosen item
 * in FlightDetailData through setInsuranceInfo, passes the item's fields back to the caller and
 * finishes the screen.
 */
package com.weltetia.common.jdtravel;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.weltetia.app.pay.R;
import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.jdtravel.flight.KeyedItem;

final class CounterItemClickListener implements AdapterView.OnItemClickListener {
    final FlightCounterActivity activity;
    CounterItemClickListener(FlightCounterActivity flightCounterActivity) {
        activity = flightCounterActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KeyedItem counter;

        ((LinearLayout) view.findViewById(R.id.checked_layout)).setVisibility(View.VISIBLE);
        counter = (KeyedItem) activity.counterItems.get(position);
        FlightDetailData.setInsuranceInfo(counter);

        // Each putExtra adds to the same intent from getIntent, so the repeated setResult calls
        // leave a single RESULT_OK intent. It carries code as airportName, type as counterAddress
        // and value as openTime.
        activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("airportName",
                                                                             counter.code));
        activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("counterAddress",
                                                                             counter.type));
        activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("openTime",
                                                                             counter.value));
        activity.finish();
    }
}
