package com.weltetia.common.jdtravel;

/**
 * Posted after a successful country-list load: the listener's activity redraws its list.
 */
final class CountryListUpdater implements Runnable {
    final CountryListResponseListener countryListener;

    CountryListUpdater(CountryListResponseListener countryListResponseListener) {
        this.countryListener = countryListResponseListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.countryListener.countryActivity.refreshList();
    }
}
