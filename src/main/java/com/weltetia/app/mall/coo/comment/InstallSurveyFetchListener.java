/*
 * Handles the install survey fetch: it reads three message strings and the installText list from
 * the response, then posts an InstallSurveyApplyRunnable that hands them to setupInstallComment.
 * Any failure while parsing is only logged, so in that case the install section is not set up.
 */
package com.weltetia.app.mall.coo.comment;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

final class InstallSurveyFetchListener
        implements HttpGroup.OnAllListener
{
    final EvaluateActivity activity;

    InstallSurveyFetchListener(EvaluateActivity evaluateActivity)
    {
        this.activity = evaluateActivity;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response)
    {
        // The whole response is logged under the activity's tag before any parsing.
        Log.d("EvaluateActivity", response.toString());
        try
        {
            JSONObjectProxy jsonObject = response.getJSONObject();
            String tipMessage = jsonObject.optString("tipMessage", "");
            String allianceTipMessage = jsonObject.optString("alliancesTradeTipMsg", "");
            String status = jsonObject.optString("status", "");
            // installText is itself JSON text; the type token gives the parser the full
            // ArrayList<InstallSurvey> type, and a parse failure lands in the catch below.
            ArrayList surveys = (ArrayList)JDJSON.parseObject(jsonObject.getString("installText"), new InstallSurveyTypeToken(this).getType());
            this.activity.post(new InstallSurveyApplyRunnable(this, surveys, status, tipMessage, allianceTipMessage));
        }
        catch (Exception e)
        {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {}

    @Override
    public final void onProgress(int progress, int max) {}

    @Override
    public final void onStart()
    {
    }
}
