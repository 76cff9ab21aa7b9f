/*
 * Handles the install comment save response: the body's saveResultValue is JSON text whose success
 * field picks between PublishSuccessRunnable and InstallSurveyRunnable. A transport error posts
 * InstallSurveyDelayRunnable instead.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

final class SaveResultListener
        implements HttpGroup.OnAllListener
{
    final EvaluateActivity activity;

    SaveResultListener(EvaluateActivity evaluateActivity)
    {
        this.activity = evaluateActivity;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response)
    {
        Log.d("EvaluateActivity", "onEnd");
        JSONObjectProxy jsonObject = response.getJSONObject();
        // Because success starts as an empty string, a missing field or a parse error in the try
        // falls through to the else branch.
        String success = "";
        try
        {
            String saveResult = jsonObject.optString("saveResultValue");
            success = new JSONObject(saveResult).optString("success");
        }
        catch (Exception e)
        {
            if (Log.E) {
                e.printStackTrace();
            }
        }
        // Only the exact lower-case text "true" counts as saved.
        if (success.equals("true")) {
            this.activity.post(new PublishSuccessRunnable(this));
        } else {
            this.activity.post(new InstallSurveyRunnable(this));
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError error)
    {
        Log.d("EvaluateActivity", "onError");
        this.activity.post(new InstallSurveyDelayRunnable(this));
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
