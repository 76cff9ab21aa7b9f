package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.flight.CtripTicketLimit;
import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.jdtravel.utils.ResponseChecker;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class FlightDetailQueryListener implements HttpGroup.OnCommonListener
{
  final FlightDetailActivity activity;

  FlightDetailQueryListener(FlightDetailActivity paramFlightDetailActivity)
  {
    this.activity = paramFlightDetailActivity;
  }

  public final void onEnd(HttpGroup.HttpResponse paramHttpResponse)
  {
    this.activity.pendingRequestCount--;
    this.activity.mHandler.post(new ReloadDetailTask(this));
    try
    {
      JSONObjectProxy localJSONObjectProxy = paramHttpResponse.getJSONObject();
      if ((localJSONObjectProxy == null) || (ResponseChecker.hasError(localJSONObjectProxy)))
      {
        if (this.activity.hasFeeInfo)
        {
          this.activity.mHandler.post(new ShowQueryErrorTask(this));
          return;
        }
        FlightDetailActivity.access$11200(this.activity, true);
        this.activity.requestCtripInverseQuery(this.activity.uniqueKeyParams);
        return;
      }
      CtripTicketLimit localCtripTicketLimit = new CtripTicketLimit(localJSONObjectProxy.getJSONObject("result").getJSONObject("ctripInverseQueryResponse"));
      FlightDetailData.setPromotion(localCtripTicketLimit);
      String str = localJSONObjectProxy.getJSONObject("result").getJSONObject("ctripInverseQueryResponse").optString("classLimitInfo");
      this.activity.mHandler.post(new ApplyLimitInfoTask(this, str, localCtripTicketLimit));
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public final void onError(HttpGroup.HttpError paramHttpError)
  {
    this.activity.pendingRequestCount--;
    this.activity.mHandler.post(new QueryFailedTask(this));
  }

  public final void onReady(HttpGroup.HttpSettingParams paramHttpSettingParams)
  {
  }
}
