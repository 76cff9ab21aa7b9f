/*
 * Holds the message, jdUuid, orderId and pin captured when the survey request was built. It
 * reports the request's end to EvaluateEditActivity; start and progress events are ignored.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

/**
 * Both outcomes call showSubmitError with the same arguments. The last argument is 1 for a completed
 * response and 0 for an error.
 */
final class SurveySubmitListener implements HttpGroup.OnAllListener
{
    final EvaluateEditActivity activity;
    final String msg;
    final String jdUuid;
    final String orderId;
    final String pin;

    SurveySubmitListener(EvaluateEditActivity activity, String msg,
                          String jdUuid, String orderId, String pin)
    {
        this.activity = activity;
        this.msg = msg;
        this.jdUuid = jdUuid;
        this.orderId = orderId;
        this.pin = pin;
    }

    @Override
    public final void onStart()
    {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response)
    {
        // The debug log is written only when Log.D is set.
        if (Log.D)
        {
            Log.d("Temp", "Evaluate submitSurvey() -->> onEnd() -->>");
        }
        // A completed response is reported only while the activity is not destroyed.
        if(!activity.mIsDestroy)
        {
            activity.showSubmitError(msg, jdUuid, orderId, pin, 1);
        }
    }

    @Override
    public final void onProgress(int progress, int total)
    {
    }

    @Override
    public final void onError(HttpGroup.HttpError error)
    {
        // This path has no mIsDestroy check, so an error is reported even after the activity is
        // destroyed.
        activity.showSubmitError(msg, jdUuid, orderId, pin, 0);
    }
}
