/*
 * On click, opens a titled single-choice dialog that lists the activity's contactTypes with
 * typeIndex pre-checked. FeedbackTypeSelectListener handles the selection and reaches the activity
 * through this listener.
 */
package com.weltetia.app.mall.more;

import android.app.AlertDialog;
import android.view.View;

import com.weltetia.app.mall.R;

final class FeedbackTypeClickListener implements View.OnClickListener {
	final FeedbackActivity activity;
	FeedbackTypeClickListener(FeedbackActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		AlertDialog.Builder titleBuilder = new AlertDialog.Builder(activity);
		titleBuilder.setTitle(R.string.pg_new_feedback_type);
		titleBuilder.setSingleChoiceItems(activity.contactTypes, activity.typeIndex, new FeedbackTypeSelectListener(this));
		titleBuilder.show();
	}
}
