/*
 * Opens the flight order list page from the search page; FlightSearchTitleListener passes it to
 * the login helper on a title tap.
 */
package com.weltetia.common.jdtravel;

import android.content.Intent;

final class OpenOrderListRunnable implements Runnable {
    final FlightSearchTitleListener titleListener;

    OpenOrderListRunnable(FlightSearchTitleListener searchTitleListener) {
        this.titleListener = searchTitleListener;
    }

    @Override
    public final void run() {
        this.titleListener.activity.startActivity(new Intent(this.titleListener.activity, FlightOrderListActivity.class));
    }
}
