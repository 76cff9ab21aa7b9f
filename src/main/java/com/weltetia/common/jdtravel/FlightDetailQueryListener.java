/*
 * HTTP callbacks for the Ctrip inverse (ticket-limit) query. On success the response is parsed
 * into a CtripTicketLimit, stored with FlightDetailData.setPromotion, and posted as an
 * ApplyLimitInfoTask for the UI thread. An empty or error response, or a network error, triggers
 * one retry of queryCtripInverse, guarded by activity.ctripInverseDone; a later failure refreshes
 * the flight info instead. Every end or error first decrements activity.pendingRequests and posts
 * a task that updates the pending mask.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.flight.CtripTicketLimit;
import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class FlightDetailQueryListener implements HttpGroup.OnCommonListener
{
  final FlightDetailActivity activity;

  FlightDetailQueryListener(FlightDetailActivity flightDetailActivity)
  {
    this.activity = flightDetailActivity;
  }

  public final void onEnd(HttpGroup.HttpResponse response)
  {
    // Decremented before parsing, so the count drops even if parsing later throws.
    this.activity.pendingRequests--;
    this.activity.mHandler.post(new ReloadDetailTask(this));
    try
    {
      JSONObjectProxy jsonObject = response.getJSONObject();
      if ((jsonObject == null) || (FlightJsonParser.hasErrorCode(jsonObject)))
      {
        // ctripInverseDone allows one retry. The first failure sets it and re-queries with the
        // stored ctripInverseResult; the second failure posts the refresh instead.
        if (this.activity.ctripInverseDone)
        {
          this.activity.mHandler.post(new ShowQueryErrorTask(this));
          return;
        }
        this.activity.ctripInverseDone = true;
        this.activity.queryCtripInverse(this.activity.ctripInverseResult);
        return;
      }
      CtripTicketLimit ctripTicketLimit = new CtripTicketLimit(jsonObject.getJSONObject("result").getJSONObject("ctripInverseQueryResponse"));
      FlightDetailData.setPromotion(ctripTicketLimit);
      // Reads the same ctripInverseQueryResponse object again, this time for its classLimitInfo
      // text.
      String str = jsonObject.getJSONObject("result").getJSONObject("ctripInverseQueryResponse").optString("classLimitInfo");
      this.activity.mHandler.post(new ApplyLimitInfoTask(this, str, ctripTicketLimit));
      return;
    }
    catch (Exception localException)
    {
      // A parsing exception is only printed, so in that case neither the apply task, a retry nor
      // the refresh runs.
      localException.printStackTrace();
    }
  }

  public final void onError(HttpGroup.HttpError error)
  {
    this.activity.pendingRequests--;
    this.activity.mHandler.post(new QueryFailedTask(this));
  }

  public final void onReady(HttpGroup.HttpSettingParams httpSettingParams)
  {
  }
}
