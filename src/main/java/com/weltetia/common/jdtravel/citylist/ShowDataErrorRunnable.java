/*
 * Hides the city list layout and shows the fail layout; posted by CityDataResponseListener when
 * the city-data request reports an error.
 */
package com.weltetia.common.jdtravel.citylist;

import android.view.View;

final class ShowDataErrorRunnable implements Runnable {
    final CityDataResponseListener parent;

    ShowDataErrorRunnable(CityDataResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.parentLayout.setVisibility(View.GONE);
        parent.activity.failLayout.setVisibility(View.VISIBLE);
    }
}
