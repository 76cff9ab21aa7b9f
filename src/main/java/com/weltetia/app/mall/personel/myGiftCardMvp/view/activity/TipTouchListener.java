/*
 * Hides the help overlay on the first touch-down anywhere on it.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.view.activity;

import android.view.MotionEvent;
import android.view.View;

final class TipTouchListener implements View.OnTouchListener {

	final HelpClickListener clickListener;

	TipTouchListener(HelpClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes the down event; other actions return false and are not consumed.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			clickListener.activity.overlayLayout.setVisibility(View.INVISIBLE);
			return true;
		}
		return false;
	}
}
