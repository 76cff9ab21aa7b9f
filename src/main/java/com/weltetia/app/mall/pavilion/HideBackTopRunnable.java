/*
 * Runnable that hides the back-to-top control of the activity it reaches through the scroll
 * listener it holds; ShowBackTopRunnable sets the opposite visibility.
 */
package com.weltetia.app.mall.pavilion;

import android.view.View;

final class HideBackTopRunnable implements Runnable {

	final PavilionListActivity.ScrollListener holder;
	
	HideBackTopRunnable(PavilionListActivity.ScrollListener holder) {
		this.holder = holder;
	}
	
	@Override
	public final void run() {
		holder.activity.snapToTopView.setVisibility(View.GONE);
    }
}
