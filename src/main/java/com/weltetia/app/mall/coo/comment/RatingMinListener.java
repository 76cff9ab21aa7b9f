/*
 * Keeps the edit page's rating bar from dropping below one step.
 */
package com.weltetia.app.mall.coo.comment;

import android.widget.RatingBar;

final class RatingMinListener implements RatingBar.OnRatingBarChangeListener {

	final EvaluateEditActivity activity;

	RatingMinListener(EvaluateEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		// Reads the activity's own ratingBar, not the callback argument, so it guards only that
		// bar.
		if (activity.ratingBar.getProgress() <= 0) {
			activity.ratingBar.setProgress(1);
		}
	}

}
