/*
 * Shows the failure state of the category screen: content is hidden and the loading area is shown
 * with its progress bar hidden and its error view visible.
 */
package com.weltetia.app.mall.color;

import android.view.View;

final class ShowLoadingRunnable implements Runnable {
	final CategoriesSelectionActivity.CategoryListener loadTask;
	
	ShowLoadingRunnable(CategoriesSelectionActivity.CategoryListener loadTask) {
		this.loadTask = loadTask;
	}

	@Override
	public final void run() {
		loadTask.activity.contentView.setVisibility(View.GONE);
        loadTask.activity.loadingView.setVisibility(View.VISIBLE);
        loadTask.activity.loadingProgressBar.setVisibility(View.GONE);
        loadTask.activity.loadingErrorView.setVisibility(View.VISIBLE);
	}
}
