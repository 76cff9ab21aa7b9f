/*
 * On any touch of its view, hides the soft keyboard if it is open. It returns false, so the touch
 * is not consumed and normal handling continues.
 */
package com.weltetia.app.mall.personel;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;

final class SearchOutsideTouchListener implements View.OnTouchListener {
	final OrderSearchActivity activity;

	SearchOutsideTouchListener(OrderSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (SearchViewHelper.isInputMethodActive()) {
			SearchViewHelper.hideKeyboard(v);
		}
		return false;
	}
}
