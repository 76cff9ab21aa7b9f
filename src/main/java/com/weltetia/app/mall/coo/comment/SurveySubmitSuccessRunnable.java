/*
 * Applies the outcome of the logistics survey submit. On success it marks the service comment
 * done, hides the survey and its hint, clears the collected answers, and may close the screen or
 * move to EvaluateSuccessActivity. That choice depends on where the screen was opened from and
 * whether the install part is settled. On failure it only shows the message.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.app.mall.coo.comment.navigation.EvaluateApi;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

final class SurveySubmitSuccessRunnable
        implements Runnable
{
    final EvaluateSurveySubmitListener listener;
    final boolean success;
    final String message;

    SurveySubmitSuccessRunnable(EvaluateSurveySubmitListener surveySubmitListener, boolean success, String message)
    {
        this.listener = surveySubmitListener;
        this.success = success;
        this.message = message;
    }

    @Override
    public final void run()
    {
        if (this.success)
        {
            if (!this.listener.activity.fromEvaluateSuccess) {
                ToastUtils.shortToast(this.message);
            }
            // These three updates record the change on the activity, through its flag and two
            // static helpers, before the views are swapped.
            this.listener.activity.hasCommentChanged = true;
            EvaluateActivity.markServiceCommented(this.listener.activity, 1);
            EvaluateActivity.setServiceFinished(this.listener.activity, true);
            this.listener.activity.leaveCommentText.setVisibility(View.VISIBLE);
            this.listener.activity.hintText.setVisibility(View.GONE);
            this.listener.activity.logisticsLayout.setVisibility(View.GONE);
            // Clearing the map drops the answers just submitted, so a later submit starts empty.
            if (this.listener.activity.logisticsAnswers != null) {
                this.listener.activity.logisticsAnswers.clear();
            }
            // Finish only when the install part is settled too and the screen came from the success page or
            // the evaluate center.
            if (((this.listener.activity.fromEvaluateSuccess) || (this.listener.activity.fromEvaluateCenter)) && (this.listener.activity.noServiceComment)) {
                this.listener.activity.finish();
            }
            // From the success page the screen also opens EvaluateSuccessActivity, sliding it in
            // from the left with no exit animation.
            if ((this.listener.activity.fromEvaluateSuccess) && (this.listener.activity.noServiceComment))
            {
                Intent intent = new Intent();
                intent.setClass(this.listener.activity, EvaluateSuccessActivity.class);
                this.listener.activity.startActivity(intent);
                this.listener.activity.overridePendingTransition(R.anim.activity_left_in, 0);
                this.listener.activity.finish();
            }
        }
        else
        {
            // Failure shows the message, as SurveySubmitErrorRunnable does.
            EvaluateApi.getInstance().showMessage(this.listener.activity, this.message);
        }
    }
}
