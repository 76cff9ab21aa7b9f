/*
 * Click handler for the locate control. Type 1 reloads the city list, type 2 loads info for the
 * current secondary city's name, and any other type does nothing.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

import com.weltetia.common.movie.utils.MovieCityState;

final class LocateClickListener implements View.OnClickListener {
    final CitysFragmentMovie cityFragment;
    LocateClickListener(CitysFragmentMovie cityFragment) {
        this.cityFragment = cityFragment;
    }
    
    @Override
    public final void onClick(View view) {

        if (cityFragment.type == 1) {
            cityFragment.loadCities();
        } else if (cityFragment.type == 2) {
            // The city name is read from shared state at click time.
            cityFragment.loadCityInfo(MovieCityState.getSecondaryCity().cityName);
        }
    }
}
