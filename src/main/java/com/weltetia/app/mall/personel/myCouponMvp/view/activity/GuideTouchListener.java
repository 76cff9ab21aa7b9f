package com.weltetia.app.mall.personel.myCouponMvp.view.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the guide overlay takes it away.
 */
final class GuideTouchListener implements View.OnTouchListener {
	private final MyCouponActivity activity;

	GuideTouchListener(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.removeGuideView();
		return true;
	}
}
