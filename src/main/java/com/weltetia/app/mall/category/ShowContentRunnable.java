/*
 * Shows the error state when run: it hides the content layout, shows the error layout and, only
 * while the fragment is attached, sets the error image background.
 */
package com.weltetia.app.mall.category;

import android.view.View;

import com.weltetia.app.mall.R;

final class ShowContentRunnable implements Runnable {
	final JDNewCategoryFragment.CategoryLoadHandler dataHandler;

	ShowContentRunnable(JDNewCategoryFragment.CategoryLoadHandler dataHandler) {
		this.dataHandler = dataHandler;
	}

	public final void run() {
		dataHandler.fragment.contentLayout.setVisibility(View.GONE);
		dataHandler.fragment.errorLayout.setVisibility(View.VISIBLE);
		if (dataHandler.fragment.isAdded())
			dataHandler.fragment.errorImage.setBackgroundResource(R.drawable.y_03);
	}
}
