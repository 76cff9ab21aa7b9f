package com.weltetia.common.jdtravel.adapter;

import android.content.Intent;

import com.weltetia.common.jdtravel.FlightDetailActivity;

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
    	Intent intent = new Intent(owner.popupClick.adapter.mContext, FlightDetailActivity.class);
		owner.popupClick.adapter.mContext.startActivity(intent);
    }
}
