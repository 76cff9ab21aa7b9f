/*
 * Hides the fragment's header view when run; the left-list click listener posts it when the top
 * recommend row is chosen.
 */
package com.weltetia.app.mall.category;

import android.view.View;

final class HideViewRunnable implements Runnable {
	final LeftCategoryItemClickListener itemClickListener;

	HideViewRunnable(LeftCategoryItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public final void run() {
		itemClickListener.fragment.headerView.setVisibility(View.GONE);
	}
}
