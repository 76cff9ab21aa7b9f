/*
 * Hides the city list layout and shows the fail layout; run through activity.post when the
 * city-data response has no result array.
 */
package com.weltetia.common.jdtravel.citylist;

import android.view.View;

final class ShowDataEmptyRunnable implements Runnable {
    final CityDataResponseListener parent;

    ShowDataEmptyRunnable(CityDataResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.parentLayout.setVisibility(View.GONE);
        parent.activity.failLayout.setVisibility(View.VISIBLE);
    }
}
