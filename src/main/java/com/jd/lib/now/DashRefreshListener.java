package com.jd.lib.now;

import android.view.View;

import com.jd.lib.now.util.ActivityTracker;

/**
 * Finishes the activities held by ActivityTracker. Nothing is reloaded here.
 */
final class DashRefreshListener implements View.OnClickListener {

	final DashMainActivity activity;

	DashRefreshListener(DashMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ActivityTracker.init();
		ActivityTracker.release();
	}

}
