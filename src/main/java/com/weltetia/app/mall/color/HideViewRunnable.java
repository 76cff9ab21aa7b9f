/*
 * Hides the loading view of the activity reached through the given listener, as a task that
 * listener posts to the activity.
 */
package com.weltetia.app.mall.color;

import android.view.View;

final class HideViewRunnable implements Runnable {
	final SimilarProductListener listener;
	
	HideViewRunnable(SimilarProductListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		listener.activity.loadingView.setVisibility(View.GONE);
	}
}
