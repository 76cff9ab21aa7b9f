/*
 * Focus listener for the search field: when focus is lost it hides the soft keyboard for that
 * view's window and hides the clear button; gaining focus only logs.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.weltetia.corelib.utils.Log;

final class SearchFocusListener implements View.OnFocusChangeListener {
	final JshopProductListFrament fragment;

	SearchFocusListener(final JshopProductListFrament fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onFocusChange(final View v, final boolean hasFocus) {
		if (Log.E) {
			Log.e("INPUT", "autoEt has focus" + hasFocus);
		}
		final InputMethodManager imm = (InputMethodManager) fragment.mActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (!hasFocus) {
			// Flag 0 asks for the keyboard tied to the losing view's window to be hidden without
			// conditions.
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			fragment.searchCleanButton.setVisibility(View.GONE);
		}
	}
}
