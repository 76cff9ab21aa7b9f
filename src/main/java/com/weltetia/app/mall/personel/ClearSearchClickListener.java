/*
 * Empties the search box, then moves the activity to state 1; both steps run on every tap.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

final class ClearSearchClickListener implements android.view.View.OnClickListener {
	final OrderSearchActivity activity;

	ClearSearchClickListener(OrderSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.searchText.setText("");
		activity.switchState(1);
	}
}
