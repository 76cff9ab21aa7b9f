/*
 * Touch handler that, when a touch ends with ACTION_UP, saves the search box's current text as a
 * search keyword through the presenter.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.app.mall.searchRefactor.presenter.impl.list.ProductListPresenter;

class ProductListActivity$15 implements  View.OnTouchListener {
	final ProductListActivity activity;
	ProductListActivity$15(ProductListActivity activity){
	this.activity = activity;
}

@Override
public boolean onTouch(View view, MotionEvent motionEvent) {
	if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
		String keyword = activity.autoCompleteEt.getText().toString();
		((ProductListPresenter)activity.getPresenter()).saveSearchKeyword(keyword);
	}

	// Returning false leaves every touch to the view's own handling, so saving happens alongside
	// it rather than instead of it.
	return false;
}
};
