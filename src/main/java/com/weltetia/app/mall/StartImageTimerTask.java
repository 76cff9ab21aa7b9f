/*
 * Timer task that classifies the cached start image, then asks the portal host for a fresh
 * start-image configuration, sending the current coordinates. The response goes to
 * StartImageHttpListener, which decides whether anything needs downloading.
 */
package com.weltetia.app.mall;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

final class StartImageTimerTask extends TimerTask {
  final MainFrameActivity frameActivity;

  StartImageTimerTask(final MainFrameActivity mainFrameActivity) {
    this.frameActivity = mainFrameActivity;
  }

  @Override
  public final void run() {
    // n is 1 when no image path is stored, 2 when the stored image has expired and 3 otherwise. It
    // appears only in the debug print and is not sent with the request.
    int n;
    if (CommonUtil.getJdSharedPreferences().getString("imagepath", "").trim().equals("")) {
      n = 1;
    } else if (MainFrameActivity.isStartImageExpired()) {
      if (Log.D) {
        Log.d("Temp", "startimage is out of dates");
      }
      n = 2;
    } else {
      if (Log.D) {
        Log.d("Temp", "startimage is not out of dates");
      }
      n = 3;
    }
    if (Log.D) {
      System.out.println("当前启动图" + "state" + n);
    }
    final MainFrameActivity mainFrameActivity = this.frameActivity;
    final HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
    httpSetting.setFunctionId("start");
    httpSetting.setHost(Configuration.getPortalHost());
    httpSetting.setEffect(0);

    final JSONObject jsonObject = new JSONObject();
    try {
      // Coordinates go under "geo" as strings. A JSON failure is only printed, and the request
      // goes out with whatever fields were added.
      jsonObject.put("lng", String.valueOf(LocManager.longi));
      jsonObject.put("lat", String.valueOf(LocManager.lati));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    httpSetting.putJsonParam("geo", jsonObject);
    final ExceptionReporter exceptionReporter = new ExceptionReporter(httpSetting);
    httpSetting.setListener(new StartImageHttpListener(mainFrameActivity, exceptionReporter));
    // The request is queued on the asynchronous pool, so run returns before any response arrives.
    HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
  }
}
