/*
 * Runnable that hides the activity's back-to-top view; ScrollListener posts it with a short delay
 * when the list scrolls away from its end.
 */
package com.weltetia.app.mall.pavilion;

import android.view.View;

/**
 * Hide snap to top view runnable
 */
class HideBackToTopTask implements Runnable {
	
	final PavilionListActivity.ScrollListener scrollListener;
	
	HideBackToTopTask(PavilionListActivity.ScrollListener scrollListener){
		this.scrollListener = scrollListener;
	}

	@Override
	public void run() {
		scrollListener.activity.snapToTopView.setVisibility(View.GONE);
	}
	
}
