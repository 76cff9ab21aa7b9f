/*
 * Keeps the soft keyboard in step with the search field's focus: shown when the view gains focus,
 * hidden when it loses it.
 */
package com.weltetia.app.mall.product;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;

final class TogetherSearchFocusListener implements View.OnFocusChangeListener {
	final ProductTogetherSearchActivity activity;

	TogetherSearchFocusListener(ProductTogetherSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			SearchViewHelper.showKeyboard(v);
		} else {
			SearchViewHelper.hideKeyboard(v);
		}
	}
}
