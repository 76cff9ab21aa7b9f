/*
 * Shows the fixed failure message through EvaluateApi when the logistics survey submit fails at
 * the transport level; no activity state changes.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.app.mall.coo.comment.navigation.EvaluateApi;

final class SurveySubmitErrorRunnable
        implements Runnable
{
    final EvaluateSurveySubmitListener listener;

    SurveySubmitErrorRunnable(EvaluateSurveySubmitListener surveySubmitListener)
    {
        this.listener = surveySubmitListener;
    }

    @Override
    public final void run()
    {
        EvaluateApi.getInstance().showMessage(this.listener.activity, "发表失败");
    }
}
