/*
 * Handles the password-expire-time request the same way as the message-code request. It clears
 * loading, then on success starts the countdown from the returned seconds; on any other outcome it
 * toasts the server message.
 */
package com.weltetia.app.mall.login;

import com.weltetia.jdsdk.widget.ToastUtils;

import jd.wjlogin_sdk.common.listener.OnGetMessagePwdExpireTimeCallback;
import jd.wjlogin_sdk.model.FailResult;

import org.json.JSONObject;

class GetPwdExpireTimeCallback implements OnGetMessagePwdExpireTimeCallback
{
  final InputMessageCodeActivity activity;

  GetPwdExpireTimeCallback(InputMessageCodeActivity activity)
  {
    this.activity = activity;
  }

  public void onSuccess(int seconds)
  {
    activity.setLoading(false);
    activity.countdownSeconds = seconds;
    activity.startCountdown();
  }

  public void onError(String response)
  {
    activity.setLoading(false);
    // errMsg stays empty when response is null, cannot be parsed or lacks errMsg.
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

  public void onFail(FailResult failResult)
  {
    activity.setLoading(false);
    String errMsg = failResult.getMessage();
    // Every reply code, including 23 and 31, ends in the same toast of errMsg.
    int replyCode = failResult.getReplyCode();
    if (replyCode == 23)
      ToastUtils.showToast(activity, errMsg);
    else if (replyCode == 31)
      ToastUtils.showToast(activity, errMsg);
    else
      ToastUtils.showToast(activity, errMsg);
  }
}
