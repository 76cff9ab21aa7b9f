package com.weltetia.app.mall.coo.comment;

import java.util.ArrayList;

/**
 * Carries the parsed install survey values to setupInstallComment on run. When built by
 * InstallSurveyFetchListener, the three strings are never null.
 */
final class InstallSurveyApplyRunnable
        implements Runnable
{
    final InstallSurveyFetchListener listener;
    final ArrayList surveys;
    final String status;
    final String tipMessage;
    final String allianceTipMessage;

    InstallSurveyApplyRunnable(InstallSurveyFetchListener installSurveyFetchListener, ArrayList list, String status, String tipMessage, String allianceTipMessage)
    {
        this.listener = installSurveyFetchListener;
        this.surveys = list;
        this.status = status;
        this.tipMessage = tipMessage;
        this.allianceTipMessage = allianceTipMessage;
    }

    @Override
    public final void run()
    {
        EvaluateActivity.setupInstallComment(this.listener.activity, this.surveys, this.status, this.tipMessage, this.allianceTipMessage);
    }
}
