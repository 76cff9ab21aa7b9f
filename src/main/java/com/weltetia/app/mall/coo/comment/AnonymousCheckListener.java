/*
 * Records an analytics click event when the anonymous box becomes checked; unchecking records
 * nothing, and the box state itself is not stored here.
 */
package com.weltetia.app.mall.coo.comment;

import android.widget.CompoundButton;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class AnonymousCheckListener implements CompoundButton.OnCheckedChangeListener {

	final EvaluateEditActivity activity;

	AnonymousCheckListener(EvaluateEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			JDMtaUtils.onClick(activity.getBaseContext(), "CommentsShare_Anonymous", EvaluateEditActivity.class.getName());
		}
	}
}
