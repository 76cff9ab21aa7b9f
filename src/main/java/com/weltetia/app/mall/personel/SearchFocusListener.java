/*
 * When the search box gains focus while the activity is in state 3, the activity moves to state 2;
 * any other state is left as it is.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

final class SearchFocusListener implements View.OnFocusChangeListener {
	final OrderSearchActivity activity;

	SearchFocusListener(OrderSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus && activity.mCurrentState == 3) {
			activity.switchState(2);
		}
	}
}
