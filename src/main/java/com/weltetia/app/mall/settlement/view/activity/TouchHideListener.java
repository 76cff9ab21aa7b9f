/*
 * On each finger lift over the view, calls the activity's postShowDialog with 8. Returning false
 * leaves the touch unconsumed, so the view still handles it itself.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.MotionEvent;
import android.view.View;

final class TouchHideListener implements View.OnTouchListener {
	final NewFillOrderActivity activity;
	TouchHideListener(NewFillOrderActivity activity){
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.postShowDialog(8);
		}
		return false;
	}

}
