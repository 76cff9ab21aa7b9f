/*
 * Runnable that makes the back-to-top control visible; it reaches the activity through the scroll
 * listener it holds and mirrors HideBackTopRunnable.
 */
package com.weltetia.app.mall.pavilion;

import android.view.View;

final class ShowBackTopRunnable implements Runnable {

	final PavilionListActivity.ScrollListener holder;
	
	ShowBackTopRunnable(PavilionListActivity.ScrollListener holder) {
		this.holder = holder;
	}
	
	@Override
	public final void run() {
		holder.activity.snapToTopView.setVisibility(View.VISIBLE);
    }
}
