/*
 * A tap first hides the soft keyboard if the activity records it as shown; only when the keyboard
 * is hidden does the tap go back through onTitleBack.
 */
package com.weltetia.app.mall.product;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;

final class TogetherSearchClearListener implements View.OnClickListener {
	final ProductTogetherSearchActivity activity;

	TogetherSearchClearListener(ProductTogetherSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.softInputShown) {
			SearchViewHelper.hideKeyboard(v);
		} else {
			activity.onTitleBack();
		}
	}
}
