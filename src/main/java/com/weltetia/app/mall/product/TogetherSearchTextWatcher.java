/*
 * Text watcher whose three callbacks all have empty bodies, so edits to the watched text trigger
 * nothing here.
 */
package com.weltetia.app.mall.product;

import android.text.Editable;
import android.text.TextWatcher;

final class TogetherSearchTextWatcher implements TextWatcher {
	final ProductTogetherSearchActivity activity;

	TogetherSearchTextWatcher(ProductTogetherSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public final void afterTextChanged(Editable s) {

	}
}
