/*
 * Records an install service answer whenever one of the install rating bars changes. Answers are
 * keyed in installAnswers by the tag set on the bar, so each bar holds one answer.
 */
package com.weltetia.app.mall.coo.comment;

import android.widget.RatingBar;

import com.weltetia.app.mall.coo.comment.entity.Answer;
import com.weltetia.corelib.utils.Log;

final class InstallServiceRatingListener
        implements RatingBar.OnRatingBarChangeListener
{
    final EvaluateActivity activity;

    InstallServiceRatingListener(EvaluateActivity evaluateActivity)
    {
        this.activity = evaluateActivity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
    {
        if (Log.D) {
            Log.d("Temp", "Evaluate onFetchInstallServiceComment() -->> onRatingChanged() -->");
        }
        // As in the logistics survey, zero stars become one.
        if (ratingBar.getProgress() <= 0) {
            ratingBar.setProgress(1);
            rating = ratingBar.getRating();
        }
        Answer answer = new Answer();
        // This is a plain reversed digit with no prefix: 5 stars give "1" and 2 stars give "4".
        answer.value = String.valueOf(6 - (int)rating);
        String tag;
        try
        {
            // A tag that is not a String throws here, and the empty string is used as its key
            // instead.
            tag = (String)ratingBar.getTag();
        }
        catch (Exception e)
        {
            if (Log.E) {
                e.printStackTrace();
            }
            tag = "";
        }
        answer.key = tag;
        this.activity.installAnswers.put(tag, answer);
    }
}
