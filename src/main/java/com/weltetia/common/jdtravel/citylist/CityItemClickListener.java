/*
 * Turns a tap on a search result row into a city choice by taking the City2 at the tapped position
 * from resultAdapter and passing it to chooseCity.
 */
package com.weltetia.common.jdtravel.citylist;

import android.view.View;
import android.widget.AdapterView;

final class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CityActivity activity;

    CityItemClickListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        City2 city = activity.resultAdapter.getCity(position);
        activity.chooseCity(city);
    }
}
