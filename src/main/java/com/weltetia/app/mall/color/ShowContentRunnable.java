/*
 * Switches the category screen from loading to content: it renders the loaded categories, enables
 * the submit button, hides the loading view and shows the content view.
 */
package com.weltetia.app.mall.color;

import android.view.View;

final class ShowContentRunnable implements Runnable {
	final CategoriesSelectionActivity.CategoryListener loadTask;
	
	ShowContentRunnable(CategoriesSelectionActivity.CategoryListener loadTask) {
		this.loadTask = loadTask;
	}
	
	@Override
	public final void run() {
		CategoriesSelectionActivity.showCategories(loadTask.activity, loadTask.activity.categories);
		loadTask.activity.submitButton.setEnabled(true);
		loadTask.activity.loadingView.setVisibility(View.GONE);
		loadTask.activity.contentView.setVisibility(View.VISIBLE);
    }
}
