package com.jd.lib.now;

import android.view.View;

import com.jd.lib.now.net.ActivityStack;

/**
 * Finishes the activities held by ActivityStack. Nothing is reloaded here.
 */
final class DashRefreshListener implements View.OnClickListener {

	final DashMainActivity activity;

	DashRefreshListener(DashMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		ActivityStack.getInstance();
		ActivityStack.finishAll();
	}

}
