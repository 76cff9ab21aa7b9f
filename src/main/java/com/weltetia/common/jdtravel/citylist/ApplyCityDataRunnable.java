/*
 * Defers a call to CityActivity.addCities with a captured city array and refresh flag, wrapped as
 * a Runnable so it can be handed to a queue or thread.
 */
package com.weltetia.common.jdtravel.citylist;

final class ApplyCityDataRunnable implements Runnable {
    final CityActivity activity;
    final City2[] cities;
    final boolean refresh;

    ApplyCityDataRunnable(CityActivity activity, City2[] cities,
                          boolean refresh) {
        this.activity = activity;
        this.cities = cities;
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        activity.addCities(cities, refresh);
    }
}
