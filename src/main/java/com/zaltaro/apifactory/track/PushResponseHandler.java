/*
 * Handles the server reply to an event upload. A JSON body whose code field is the string 0 counts
 * as success, and only then is the local log file deleted through TrackManager.
 */
package com.zaltaro.apifactory.track;

import android.text.TextUtils;

import com.zaltaro.apifactory.utils.DebugLog;
import com.zaltaro.net.HttpResponse2;
import com.zaltaro.net.ResponseListener;

import java.io.IOException;

import org.json.JSONObject;

/**
 * 事件上报回包监听
 */
final class PushResponseHandler extends ResponseListener
{
    final TrackManager manager;

    PushResponseHandler(TrackManager mananger)
    {
        this.manager = mananger;
    }

    /**
     * Transport failures do nothing here, so the log file stays in place.
     */
    @Override
    public final void onError(IOException e)
    {
    }

    @Override
    public final void onResponse(HttpResponse2 httpResponse)
    {
        JSONObject  jsonResponse = httpResponse.getBodyAsJsonObject();
        // optString returns an empty string when code is absent, so a missing body, a non-JSON
        // body or any other code leaves the file untouched.
        if (jsonResponse != null && TextUtils.equals("0",  jsonResponse.optString("code")))
        {
            //上报成功
            TrackManager.deleteLogFile();

            if (DebugLog.enabled)
            {
                DebugLog.logInfoWithTag("JmaFireRequestTag", "push data to server success!");
            }
        }
    }
}
