/*
 * Receives the result of requesting a message code. Every outcome first clears the loading state.
 * Success stores the returned seconds and starts the countdown; failure and error show a toast
 * with the server message.
 */
package com.weltetia.app.mall.login;

import com.weltetia.jdsdk.widget.ToastUtils;

import jd.wjlogin_sdk.common.listener.OnGetMessageCodeCallback;
import jd.wjlogin_sdk.common.listener.OnGetMessagePwdExpireTimeCallback;
import jd.wjlogin_sdk.model.FailResult;

import org.json.JSONObject;

class GetMessageCodeCallback implements OnGetMessageCodeCallback, OnGetMessagePwdExpireTimeCallback
{
  final InputMessageCodeActivity activity;

  GetMessageCodeCallback(InputMessageCodeActivity activity)
  {
    this.activity = activity;
  }

  /**
   * seconds becomes the starting value that CountdownTask decrements on each run.
   */
  public void onSuccess(int seconds)
  {
    activity.setLoading(false);
    activity.countdownSeconds = seconds;
    activity.startCountdown();
  }

  public void onFail(FailResult result)
  {
    activity.setLoading(false);
    String getMessageCodeFailString = result.getMessage();
    ToastUtils.showToast(activity, getMessageCodeFailString);
  }

  public void onError(String response)
  {
    activity.setLoading(false);
    // errMsg stays empty if response is null, is not valid JSON or has no errMsg key, and the
    // toast then shows empty text.
    String errMsg = "";
    if (response != null)
    {
      try
      {
        JSONObject json = new JSONObject(response);
        errMsg = json.getString("errMsg");
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    ToastUtils.showToast(activity, errMsg);
  }
}
