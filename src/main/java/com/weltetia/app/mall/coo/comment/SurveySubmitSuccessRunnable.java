package com.weltetia.app.mall.coo.comment;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

final class SurveySubmitSuccessRunnable
        implements Runnable
{
    final SurveySubmitListener2 listener;
    final boolean success;
    final String message;

    SurveySubmitSuccessRunnable(SurveySubmitListener2 surveySubmitListener, boolean success, String message)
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
            // The toast is skipped when coming from the evaluate success page.
            if (!this.listener.activity.isFromEvaluateSuccess) {
                ToastUtils.shortToast(this.message);
            }
            this.listener.activity.hasPostedComment = true;
            EvaluateActivity.refreshPostedState(this.listener.activity, true);
            EvaluateActivity.updateSurveyStep(this.listener.activity, 1);
            this.listener.activity.installTipView.setVisibility(View.VISIBLE);
            this.listener.activity.installHintView.setVisibility(View.GONE);
            this.listener.activity.serviceLayout.setVisibility(View.GONE);
            // logisticsAnswers are cleared only after a successful submit, so a failed one keeps
            // the ratings.
            if (this.listener.activity.logisticsAnswers != null) {
                this.listener.activity.logisticsAnswers.clear();
            }
            // Finish only when needsDraftClear is set and the screen came from the success page or
            // the evaluate center.
            if (((this.listener.activity.isFromEvaluateSuccess) || (this.listener.activity.isFromEvaluateCenter)) && (this.listener.activity.needsDraftClear)) {
                this.listener.activity.finish();
            }
            // From the success page, EvaluateSuccessActivity is opened again with a left-in
            // animation before finishing.
            if ((this.listener.activity.isFromEvaluateSuccess) && (this.listener.activity.needsDraftClear))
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
            // Failure reports with the "survey_info_logistics" key, the same one
            // SurveySubmitErrorRunnable uses.
            EvaluateActivity.onSurveySubmitFailed(this.listener.activity, "survey_info_logistics");
        }
    }
}
