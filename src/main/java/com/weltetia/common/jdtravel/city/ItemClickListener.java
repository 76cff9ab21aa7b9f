package com.weltetia.common.jdtravel.city;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a city (list row, hot or recent grid cell, search result) chooses it.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
    final FlightCityActivity activity;

    ItemClickListener(FlightCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.onCityChosen(this.activity.getCityAt(view, position));
    }
}
