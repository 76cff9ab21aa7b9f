/*
 * Keeps a remaining-characters counter in step with the edit box and refreshes the sync-story
 * state after every edit.
 */
package com.weltetia.app.mall.coo.comment;

import android.text.Editable;
import android.text.TextWatcher;

final class CommentTextWatcher implements TextWatcher {

	final EvaluateEditActivity activity;

	CommentTextWatcher(EvaluateEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		// do nothing
	}

	@Override
	public void beforeTextChanged(CharSequence text, int arg1, int arg2,
			int arg3) {
		// do nothing
	}

	@Override
	public void afterTextChanged(Editable editable) {
		final CharSequence contentText = editable.toString();
		// A 500-character budget: 480 typed characters give 20, and going past 500 gives a
		// negative count.
		final long size = 500L - contentText.length();
		activity.contentSizeText.setText(String.valueOf(size));
		// Runs after the counter update on each change, so state derived from the text sees the
		// latest content.
		activity.updateSyncStoryState();
	}
}
