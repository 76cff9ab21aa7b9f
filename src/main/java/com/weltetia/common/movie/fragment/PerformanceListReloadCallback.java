/*
 * City change callback for the performance list. Every city change calls requestTickets on the
 * list fragment straight away, without checking which screen is showing.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.utils.CityChangeListener;

final class PerformanceListReloadCallback implements CityChangeListener {
    final PerformanceListFragment fragment;

    PerformanceListReloadCallback(PerformanceListFragment performanceListFragment) {
        this.fragment = performanceListFragment;
    }

    @Override // com.weltetia.common.movie.utils.CityChangeListener
    public final void onCityChanged() {
        this.fragment.requestTickets();
    }
}
