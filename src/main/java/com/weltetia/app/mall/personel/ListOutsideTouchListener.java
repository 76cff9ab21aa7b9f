/*
 * Touch listener for the result list that hides the soft keyboard when it is open. It returns
 * false, so the touch is not consumed and scrolling still works.
 */
package com.weltetia.app.mall.personel;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;

final class ListOutsideTouchListener implements View.OnTouchListener {
	final OrderSearchActivity activity;

	ListOutsideTouchListener(OrderSearchActivity activity) {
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
