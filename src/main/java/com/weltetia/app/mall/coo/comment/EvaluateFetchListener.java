/*
 * Callback for the order detail request: on completion it takes the response JSON and posts an
 * EvaluateFetchRunnable through the activity, which stores the text and calls showOrderInfo.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class EvaluateFetchListener
        implements HttpGroup.OnAllListener
{
    final EvaluateActivity activity;

    EvaluateFetchListener(EvaluateActivity evaluateActivity)
    {
        this.activity = evaluateActivity;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response)
    {
        JSONObjectProxy jsonObject = response.getJSONObject();
        // The JSON object is captured here and is turned into text only when the runnable runs.
        activity.post(new EvaluateFetchRunnable(this, jsonObject));
    }

    @Override
    public final void onError(HttpGroup.HttpError error)
    {
    }

    @Override
    public final void onProgress(int progress, int max)
    {
    }

    @Override
    public final void onStart()
    {
    }
}
