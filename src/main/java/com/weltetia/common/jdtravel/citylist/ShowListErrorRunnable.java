/*
 * Hides the city list layout and shows the fail layout after the extra-city list request reports
 * an error.
 */
package com.weltetia.common.jdtravel.citylist;

import android.view.View;

final class ShowListErrorRunnable implements Runnable {
    final CityListResponseListener parent;

    ShowListErrorRunnable(CityListResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.parentLayout.setVisibility(View.GONE);
        parent.activity.failLayout.setVisibility(View.VISIBLE);
    }
}
