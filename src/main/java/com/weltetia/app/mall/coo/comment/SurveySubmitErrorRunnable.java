package com.weltetia.app.mall.coo.comment;

final class SurveySubmitErrorRunnable
        implements Runnable
{
    final SurveySubmitListener2 listener;

    SurveySubmitErrorRunnable(SurveySubmitListener2 surveySubmitListener)
    {
        this.listener = surveySubmitListener;
    }

    @Override
    public final void run()
    {
        // Network errors report through the same path as a false success, with the
        // "survey_info_logistics" key.
        EvaluateActivity.onSurveySubmitFailed(this.listener.activity, "survey_info_logistics");
    }
}
