/*
 * Handles a click that either hides the soft keyboard, also closing the search input when a search
 * is active, or, when the keyboard flag is off, asks the host activity to go back through
 * onTitleBack.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class BackOrHideClickListener implements View.OnClickListener {
	final JshopProductListFrament fragment;

	BackOrHideClickListener(final JshopProductListFrament fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		if (fragment.isSoftInputShown) {
			final InputMethodManager imm = (InputMethodManager) fragment.mActivity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(fragment.mActivity.getWindow()
					.getDecorView().getWindowToken(), 0);

			if (fragment.searchActive) {
				fragment.dismissSearchInput();
			}
		} else {
			fragment.mActivity.onTitleBack();
		}
	}
}
