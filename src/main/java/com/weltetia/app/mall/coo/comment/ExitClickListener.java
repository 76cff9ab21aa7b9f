/*
 * Click handler that calls saveEditContent before finish, so the typed content is stored before
 * the activity closes.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
	final EvaluateActivity activity;

	ExitClickListener(EvaluateActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		EvaluateActivity.saveEditContent(activity);
		activity.finish();
	}
}
