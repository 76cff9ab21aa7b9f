/*
 * Handles the logistics survey submit response. The body's resultValue holds JSON text whose
 * success field decides the outcome, and either way a SurveySubmitSuccessRunnable is posted with
 * the flag and a success or failure message. A transport error posts SurveySubmitErrorRunnable
 * instead.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final class EvaluateSurveySubmitListener
        implements HttpGroup.OnAllListener
{
    final EvaluateActivity activity;

    EvaluateSurveySubmitListener(EvaluateActivity evaluateActivity)
    {
        this.activity = evaluateActivity;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response)
    {
        if (Log.D) {
            Log.d("Temp", "Evaluate submitSurvey() -->> onEnd() -->>");
        }
        // A destroyed activity gets nothing posted on completion; onError has no such check.
        if (!this.activity.mIsDestroy)
        {
            String result = response.getJSONObject().getStringOrNull("resultValue");
            boolean success = false;
            try
            {
                if (result != null)
                {
                    // A missing resultValue or a null token leaves success false, so the failure
                    // message is posted.
                    JSONObject resultObject = (JSONObject)new JSONTokener(result).nextValue();
                    if (resultObject != null) {
                        // Boolean.valueOf is true only for the text "true" in any letter case;
                        // every other value counts as failure.
                        success = Boolean.valueOf(resultObject.get("success").toString());
                    }
                }
                String message = success ? "发表成功" : "发表失败";
                this.activity.post(new SurveySubmitSuccessRunnable(this, success, message));
            }
            catch (JSONException e)
            {
                // Malformed JSON ends here with only a debug log, so no runnable is posted and
                // nothing is shown.
                if (Log.D) {
                    Log.d("Temp", "Evaluate submitSurvey() -->> onEnd() -->>" + e.getMessage());
                }
            }
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError error)
    {
        this.activity.post(new SurveySubmitErrorRunnable(this));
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
