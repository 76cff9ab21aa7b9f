/*
 * Click handler for the second city slot in a CityListAdapter row. It reads the adapter's listener
 * at click time and does nothing while none is set.
 */
package com.weltetia.common.movie.adapter;

import android.view.View;

import com.weltetia.common.movie.models.City;

final class SecondCityClickListener implements View.OnClickListener {
    private final CityListAdapter adapter;
    private final City city;

    SecondCityClickListener(CityListAdapter adapter, City city) {
        this.adapter = adapter;
        this.city = city;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.cityClickListener != null) {
            adapter.cityClickListener.onCityClicked(city);
        }
    }
}
