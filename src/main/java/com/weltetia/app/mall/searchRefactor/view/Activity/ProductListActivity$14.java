/*
 * Touch handler that opens search input with the search box's text on ACTION_DOWN.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.view.MotionEvent;
import android.view.View;

class ProductListActivity$14 implements  View.OnTouchListener {
	final ProductListActivity activity;
	ProductListActivity$14(ProductListActivity activity){
	this.activity = activity;
}

@Override
public boolean onTouch(View view, MotionEvent motionEvent) {
	if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
		activity.toSearchInput(activity.autoCompleteEt.getText() == null ? ""
				: activity.autoCompleteEt.getText().toString());

		// Returning true consumes the down event so the box does not handle it itself; any other
		// action returns false.
		return true;
	}
	return false;
}
};
