/*
 * HTTP callbacks for the ticket-rule query. onEnd takes the response's result object and posts
 * TicketRuleDisplayTask on the activity's handler; errors are only logged.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class TicketRuleListener
  implements HttpGroup.OnCommonListener
{
  final FlightDetailActivity activity;

  TicketRuleListener(FlightDetailActivity flightDetailActivity)
  {
    this.activity = flightDetailActivity;
  }

  public final void onEnd(HttpGroup.HttpResponse response)
  {
    try
    {
      // A null response body throws here and is caught below, so nothing is posted in that case.
      JSONObjectProxy jsonObject = response.getJSONObject().getJSONObject("result");
      Log.d("FlightDetailActivity", "json = " + jsonObject);
      this.activity.mHandler.post(new TicketRuleDisplayTask(this, jsonObject));
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public final void onError(HttpGroup.HttpError error)
  {
    Log.d("FlightDetailActivity", "error");
  }

  public final void onReady(HttpGroup.HttpSettingParams httpSettingParams)
  {
  }
}
