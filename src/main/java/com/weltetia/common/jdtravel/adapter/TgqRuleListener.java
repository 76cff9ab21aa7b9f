/*
 * Receives the rule response for one row. On success it binds the result object to that item and
 * posts ShowRuleRunnable through the adapter's handler. On a missing body, an error code, an
 * exception or a network error it only re-enables rule clicks.
 */
package com.weltetia.common.jdtravel.adapter;

import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

final class TgqRuleListener
    implements HttpGroup.OnCommonListener
{
    final IntFlightSelectClassAdapter adapter;
    /**
     * Captured at request time, it indexes whatever list the adapter holds when the response
     * arrives.
     */
    final int position;

    TgqRuleListener(IntFlightSelectClassAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams params)
    {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response)
    {
        try
        {
            JSONObject json = response.getJSONObject();
            if ((json == null) || (FlightJsonParser.hasErrorCode(json)))
            {
                adapter.clickEnabled = true;
                return;
            }
            try
            {
                JSONObject result = json.optJSONObject("result");
                // If binding throws, the popup is not posted and the inner catch releases the
                // guard.
                adapter.getFlight(position).bindRules(result);
                adapter.mHandler.post(new ShowRuleRunnable(this));
            }
            catch (Exception e)
            {
                adapter.clickEnabled = true;
                e.printStackTrace();
            }
        } catch (Exception e) {
            adapter.clickEnabled = true;
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError error)
    {
        Log.d("IntFlightSelectClassAdapter", "error");
        adapter.clickEnabled = true;
    }
}
