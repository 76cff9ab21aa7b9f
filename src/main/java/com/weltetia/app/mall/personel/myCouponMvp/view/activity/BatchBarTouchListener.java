package com.weltetia.app.mall.personel.myCouponMvp.view.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps touches on the batch delete bar from reaching the list beneath it.
 */
final class BatchBarTouchListener implements View.OnTouchListener {
	private final MyCouponActivity activity;

	BatchBarTouchListener(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.batchDeleteBar.getVisibility() == View.VISIBLE;
	}
}
