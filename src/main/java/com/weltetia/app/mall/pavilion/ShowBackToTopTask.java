/*
 * Runnable that makes the back-to-top view visible; ScrollListener posts it with a short delay
 * once the list nears its end.
 */
package com.weltetia.app.mall.pavilion;

import android.view.View;

/**
 * Show snap to top view runnable
 */
class ShowBackToTopTask implements Runnable {
	
	final PavilionListActivity.ScrollListener scrollListener;
	
	ShowBackToTopTask(PavilionListActivity.ScrollListener scrollListener){
		this.scrollListener = scrollListener;
	}

	@Override
	public void run() {
		scrollListener.activity.snapToTopView.setVisibility(View.VISIBLE);
	}
	
}
