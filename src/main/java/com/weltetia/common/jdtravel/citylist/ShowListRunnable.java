/*
 * Makes the activity's mask view visible when run as a deferred Runnable.
 */
package com.weltetia.common.jdtravel.citylist;

import android.view.View;

final class ShowListRunnable implements Runnable {
    final CityActivity activity;

    ShowListRunnable(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.maskView.setVisibility(View.VISIBLE);
    }
}
