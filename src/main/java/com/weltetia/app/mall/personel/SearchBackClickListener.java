/*
 * Back handler that finishes the search screen. It first sets RESULT_OK when the result adapter
 * reports changed data, so the calling screen can tell whether to reload.
 */
package com.weltetia.app.mall.personel;

import android.app.Activity;
import android.view.View;

final class SearchBackClickListener implements android.view.View.OnClickListener {
	final OrderSearchActivity activity;

	SearchBackClickListener(OrderSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.resultAdapter != null && activity.resultAdapter.isDataChanged()) {
			activity.setResult(Activity.RESULT_OK);
		}
		activity.finish();
	}
}
