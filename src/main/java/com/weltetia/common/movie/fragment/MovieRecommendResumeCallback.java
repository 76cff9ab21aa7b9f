/*
 * On a city change, if MovieCityState.fragment is a MovieRecommendFragment by simple name, this
 * fragment gets notifyCityChanged at once; otherwise needRefresh is set. Unlike
 * MovieRecommendLoginCallback, the location text is left alone.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.utils.CityChangeListener;
import com.weltetia.common.movie.utils.MovieCityState;

final class MovieRecommendResumeCallback implements CityChangeListener {

    final MovieRecommendFragment fragment;

    MovieRecommendResumeCallback(final MovieRecommendFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onCityChanged() {
        if (MovieCityState.fragment != null) {
            if (MovieRecommendFragment.class.getSimpleName().equals(MovieCityState.fragment.getClass()
                    .getSimpleName())) {
                fragment.notifyCityChanged();
            } else {
                fragment.needRefresh = true;
            }
        }
    }
}
