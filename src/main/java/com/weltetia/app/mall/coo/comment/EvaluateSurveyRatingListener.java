/*
 * Records a logistics survey answer each time one of the survey rating bars changes. Answers are
 * keyed by the bar's id in logisticsAnswers, so a new rating replaces the old one.
 */
package com.weltetia.app.mall.coo.comment;

import android.widget.RatingBar;

import com.weltetia.app.mall.coo.comment.entity.Answer;
import com.weltetia.corelib.utils.Log;

final class EvaluateSurveyRatingListener
        implements RatingBar.OnRatingBarChangeListener
{
    final EvaluateActivity activity;

    EvaluateSurveyRatingListener(EvaluateActivity evaluateActivity)
    {
        this.activity = evaluateActivity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
    {
        if (Log.D) {
            Log.d("Temp", "Evaluate initSurveyLayout() -->> onRatingChanged() -->");
        }
        // A rating of zero is not allowed: the bar is pushed to one step and the rating is read
        // again from it.
        if (ratingBar.getProgress() <= 0) {
            ratingBar.setProgress(1);
            rating = ratingBar.getRating();
        }
        Answer answer = new Answer();
        // Stars map in reverse with an "A" prefix: 5 gives "A1" and 1 gives "A5"; a half star is
        // truncated, so 3.5 gives "A3".
        answer.value = ("A" + (6 - (int)rating));
        // the answer key is the one that contains "X" followed by the rating bar id
        for (String key : this.activity.answerKeys)
        {
            // The first matching key wins; if none matches, the key keeps the value Answer starts
            // with.
            if (key.lastIndexOf("X" + ratingBar.getId()) >= 0) {
                answer.key = key;
                break;
            }
        }
        this.activity.logisticsAnswers.put(String.valueOf(ratingBar.getId()), answer);
    }
}
