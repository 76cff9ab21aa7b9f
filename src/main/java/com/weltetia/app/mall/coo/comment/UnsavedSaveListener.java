package com.weltetia.app.mall.coo.comment;

import android.view.View;

/**
 * "保存" in the leave-page dialog: the text, rating and pictures are kept as a draft, then the page
 * closes.
 */
final class UnsavedSaveListener implements View.OnClickListener {
	final EvaluateEditActivity activity;

	UnsavedSaveListener(EvaluateEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveDraft(activity.contentEdit.getText().toString().trim());
		activity.finish();
	}
}
