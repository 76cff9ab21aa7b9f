/*
 * Turns a survey rating into an answer stored under the rating bar's id.
 */
package com.weltetia.app.mall.coo.comment;

import android.widget.RatingBar;

import com.weltetia.app.mall.coo.comment.entity.Answer;
import com.weltetia.corelib.utils.Log;

final class SurveyRatingListener implements RatingBar.OnRatingBarChangeListener {

	final EvaluateEditActivity activity;

	SurveyRatingListener(EvaluateEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		if (Log.D) Log.d("Temp", "Evaluate initSurveyLayout() -->> onRatingChanged() -->");
		// Forces a minimum of one step and stores nothing for that change.
		if (ratingBar.getProgress() <= 0) {
			ratingBar.setProgress(1);
			return;
		}
		final Answer answer = new Answer();
		// Inverts the star count: 5 stars give "A1" and 1 star gives "A5".
		answer.value = "A" + (6 - (int) rating);
		// Takes the first key containing "X" plus the bar id; if none matches, the answer's key is
		// left unset.
		for (final String key : activity.answerKeys) {
			if (key.lastIndexOf("X" + ratingBar.getId()) >= 0) {
				answer.key = key;
				break;
			}
		}
		// Keyed by bar id, so a later rating on the same bar replaces the earlier answer.
		activity.answers.put(String.valueOf(ratingBar.getId()), answer);
	}
}
