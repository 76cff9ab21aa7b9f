/*
 * Receives the config HTTP response for EvaluateEditActivity and passes its JSON object to
 * access$9300 unless the activity is already destroyed. Start, progress and error events are
 * ignored.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.common.utils.HttpGroup;

final class ConfigLoadListener implements HttpGroup.OnAllListener
{
    final EvaluateEditActivity activity;

    ConfigLoadListener(EvaluateEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onStart()
    {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response)
    {
        // Without this check, a response arriving after the activity is torn down would still be
        // handed to it.
        if(!activity.mIsDestroy)
        {
            EvaluateEditActivity.access$9300(activity, response.getJSONObject());
        }
    }

    @Override
    public final void onProgress(int progress, int total)
    {
    }

    @Override
    public final void onError(HttpGroup.HttpError error)
    {
    }
}
