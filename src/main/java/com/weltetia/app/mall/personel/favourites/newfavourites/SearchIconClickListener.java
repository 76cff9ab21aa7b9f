/*
 * Sends a back-key press to the title's activity, so the arrow acts as that activity's own back
 * handling.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

/** The title's back arrow: as the back key. */
final class SearchIconClickListener implements View.OnClickListener {
	final FavoSearchTitle title;

	SearchIconClickListener(FavoSearchTitle title) {
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		// A title whose context is not an Activity ignores the tap.
		if (title.getContext() instanceof Activity) {
			Activity activity = (Activity) title.getContext();
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		}
	}
}
