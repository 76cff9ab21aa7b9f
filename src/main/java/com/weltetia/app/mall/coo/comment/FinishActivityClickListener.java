/*
 * Click handler with the same body as the exit listener: it stores the edit content through
 * saveEditContent, then finishes the activity.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;

final class FinishActivityClickListener implements View.OnClickListener {
	final EvaluateActivity activity;

	FinishActivityClickListener(EvaluateActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		EvaluateActivity.saveEditContent(activity);
		activity.finish();
	}
}
