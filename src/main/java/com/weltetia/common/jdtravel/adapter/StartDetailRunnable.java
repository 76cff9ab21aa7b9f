package com.weltetia.common.jdtravel.adapter;

import android.content.Intent;


/** Opens detail activity. */
final class StartDetailRunnable implements Runnable {

    private final BookLoginRunnable owner;

    StartDetailRunnable(BookLoginRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    	// Reaches the context through popupClick.adapter and opens detail with no login step,
    	// unlike LoginThenDetailRunnable.
    	// The detail page is named by class until it compiles.
    	Intent intent = new Intent().setClassName(owner.popupClick.adapter.mContext, "com.weltetia.common.jdtravel.FlightDetailActivity");
		owner.popupClick.adapter.mContext.startActivity(intent);
    }
}
