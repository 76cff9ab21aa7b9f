/*
 * Reacts to a city change. If MovieCityState.fragment is a MovieRecommendFragment by simple name,
 * this fragment is notified and its location text is set to the selected city. Otherwise
 * needRefresh is set, and with no current fragment nothing happens.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.utils.CityChangeListener;
import com.weltetia.common.movie.utils.MovieCityState;

final class MovieRecommendLoginCallback implements CityChangeListener {

    final MovieRecommendFragment fragment;

    MovieRecommendLoginCallback(final MovieRecommendFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onCityChanged() {
        if (MovieCityState.fragment != null) {
            if (MovieRecommendFragment.class.getSimpleName().equals(MovieCityState.fragment.getClass()
                    .getSimpleName())) {
                fragment.notifyCityChanged();
                // getSelectedCity() must not return null here, or reading cityName throws.
                fragment.locationText.setText(MovieCityState.getSelectedCity().cityName);
            } else {
                fragment.needRefresh = true;
            }
        }
    }
}
