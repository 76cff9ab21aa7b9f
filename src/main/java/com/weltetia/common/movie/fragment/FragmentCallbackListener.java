/*
 * City change callback held by the performance screen. Depending on which fragment is current, it
 * either refreshes at once or defers the refresh.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.utils.CityChangeListener;
import com.weltetia.common.movie.utils.MovieCityState;

final class FragmentCallbackListener implements CityChangeListener {
    final PerformanceFragment fragment;

    FragmentCallbackListener(PerformanceFragment performanceFragment) {
        this.fragment = performanceFragment;
    }

    @Override // com.weltetia.common.movie.utils.CityChangeListener
    public final void onCityChanged() {
        // With no current fragment recorded in MovieCityState, the change is dropped and
        // needsCityRefresh stays as it was.
        if (MovieCityState.fragment != null) {
            // Classes are compared by simple name. A current PerformanceFragment or
            // PerformanceListFragment refreshes its city immediately; any other screen only sets
            // the flag.
            if (PerformanceFragment.class.getSimpleName().equals(MovieCityState.fragment.getClass().getSimpleName()) || PerformanceListFragment.class.getSimpleName().equals(MovieCityState.fragment.getClass().getSimpleName())) {
                ((PerformanceFragment) MovieCityState.fragment).refreshCity();
            } else {
                this.fragment.needsCityRefresh = true;
            }
        }
    }
}
