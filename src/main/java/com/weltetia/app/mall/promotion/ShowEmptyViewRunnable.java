/*
 * Runnable that switches the promotion screen to its empty state by showing emptyView and removing
 * listView from layout.
 */
package com.weltetia.app.mall.promotion;

import android.view.View;

class ShowEmptyViewRunnable implements Runnable {
	final PromotionLoader loader;
	ShowEmptyViewRunnable(PromotionLoader loader) {
		this.loader = loader;
	}
	@Override
	public void run() {
		loader.activity.emptyView.setVisibility(View.VISIBLE);
		loader.activity.listView.setVisibility(View.GONE);
	}
}
