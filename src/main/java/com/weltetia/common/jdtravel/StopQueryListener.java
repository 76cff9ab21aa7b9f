/*
 * HTTP callbacks for one leg's stop-city query. onEnd reads result.QueryStopInfoResponse into a
 * StopCityInfo and keeps its stopCityCn only when flag is "true" and the name is non-empty.
 * Otherwise, or after any parsing failure, an empty name is used and the JSON is logged. The name
 * always goes to StopQueryResultTask on the activity, while onError posts StopQueryErrorTask
 * instead. isGo selects the leg, and textView and imageView are the row the result lands in.
 */
package com.weltetia.common.jdtravel;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.common.jdtravel.flight.StopCityInfo;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class StopQueryListener
  implements HttpGroup.OnCommonListener
{
  final FlightDetailActivity activity;
  final boolean isGo;
  final ImageView imageView;
  final TextView textView;

  StopQueryListener(FlightDetailActivity flightDetailActivity, boolean paramBoolean, TextView paramTextView, ImageView paramImageView)
  {
    this.activity = flightDetailActivity;
    this.isGo = paramBoolean;
    this.textView = paramTextView;
    this.imageView = paramImageView;
  }

  public final void onEnd(HttpGroup.HttpResponse response)
  {
    JSONObjectProxy json = response.getJSONObject();
    String stopCityCn = "";
    try
    {
      // json is reassigned to the inner result object, so the later log prints that object when
      // this step succeeds and the whole response if it threw.
      json = json.getJSONObject("result");
      StopCityInfo stopCityInfo = new StopCityInfo();
      stopCityInfo.parseJson(json.getJSONObject("QueryStopInfoResponse"));
      if ("true".equals(stopCityInfo.flag))
      {
        // A flag other than "true", or an empty name, leaves stopCityCn empty.
        boolean bCondition = TextUtils.isEmpty(stopCityInfo.stopCityCn);
        if (!bCondition)
          stopCityCn = stopCityInfo.stopCityCn;
      }
    }
    catch (Throwable localThrowable)
    {
      // Catching Throwable means every path still reaches the post below, so the row's loading
      // animation is always stopped by the result task.
      Log.e("FlightDetailActivity", "", localThrowable);
    }
    if (stopCityCn == null)
      stopCityCn = "";
    // Only an empty result is logged, together with the JSON that produced it.
    if (stopCityCn.length() <= 0)
      Log.e("FlightDetailActivity", "stopQuery,json ret:" + json);
    this.activity.post(new StopQueryResultTask(this, stopCityCn));
  }

  public final void onError(HttpGroup.HttpError error)
  {
    Log.e("FlightDetailActivity", "HttpError:" + error);
    StopQueryErrorTask stopQueryErrorTask =
            new StopQueryErrorTask(this);
    this.activity.post(stopQueryErrorTask);
  }

  public final void onReady(HttpGroup.HttpSettingParams httpSettingParams)
  {
  }
}
