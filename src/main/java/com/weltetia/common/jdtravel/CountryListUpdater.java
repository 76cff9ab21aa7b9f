package com.weltetia.common.jdtravel;

/**
 * Posted after a successful country-list load. It forwards to onCountryListLoaded for the
 * listener's activity.
 */
final class CountryListUpdater implements Runnable {
    final CountryListResponseListener countryListener;

    CountryListUpdater(CountryListResponseListener countryListResponseListener) {
        this.countryListener = countryListResponseListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FlightSelectCountryActivity.onCountryListLoaded(this.countryListener.countryActivity);
    }
}
