package com.weltetia.common.jdtravel;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class TicketRuleListener
  implements HttpGroup.OnCommonListener
{
  final FlightDetailActivity activity;

  TicketRuleListener(FlightDetailActivity paramFlightDetailActivity)
  {
    this.activity = paramFlightDetailActivity;
  }

  public final void onEnd(HttpGroup.HttpResponse paramHttpResponse)
  {
    try
    {
      JSONObjectProxy localJSONObjectProxy = paramHttpResponse.getJSONObject().getJSONObject("result");
      Log.d("FlightDetailActivity", "json = " + localJSONObjectProxy);
      this.activity.mHandler.post(new TicketRuleDisplayTask(this, localJSONObjectProxy));
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public final void onError(HttpGroup.HttpError paramHttpError)
  {
    Log.d("FlightDetailActivity", "error");
  }

  public final void onReady(HttpGroup.HttpSettingParams paramHttpSettingParams)
  {
  }
}
