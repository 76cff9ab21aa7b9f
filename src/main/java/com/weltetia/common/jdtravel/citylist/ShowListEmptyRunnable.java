/*
 * Hides the city list layout and shows the fail layout when the extra-city list response has no
 * result array.
 */
package com.weltetia.common.jdtravel.citylist;

import android.view.View;

final class ShowListEmptyRunnable implements Runnable {
    final CityListResponseListener parent;

    ShowListEmptyRunnable(CityListResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.parentLayout.setVisibility(View.GONE);
        parent.activity.failLayout.setVisibility(View.VISIBLE);
    }
}
