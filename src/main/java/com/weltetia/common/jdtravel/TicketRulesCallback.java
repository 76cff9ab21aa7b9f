/*
 * Copies the refund, change and endorsement rule texts (ticketBack, ticketChange, ticketTurn) from
 * the "result" object of a rules response into the activity's outbound ticket. An error response
 * is only logged.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class TicketRulesCallback implements HttpGroup.OnCommonListener {
    final FlightDetailActivity activity;

    TicketRulesCallback(FlightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        try {
            JSONObjectProxy json = httpResponse.getJSONObject().getJSONObject("result");
            Log.d("FlightDetailActivity", "json = " + json);
            // If goTicket or the result object is absent, the exception is caught below and
            // printed, and the old rules stay. Keys missing from the result get optString's
            // default value.
            activity.goTicket.refundRule = json.optString("ticketBack");
            activity.goTicket.changeRule = json.optString("ticketChange");
            activity.goTicket.endorseRule = json.optString("ticketTurn");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
        Log.d("FlightDetailActivity", "error");
    }
}
