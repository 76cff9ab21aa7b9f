/*
 * Handles the result of verifying the entered message code. On success it opens
 * SetPasswordActivity with the phone number, country code and unbind mode, passes on the
 * navigation and resend flags from its own intent, and finishes the code screen. Failure and error
 * clear loading and show a toast.
 */
package com.weltetia.app.mall.login;

import android.content.Intent;

import com.weltetia.jdsdk.widget.ToastUtils;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.FailResult;

import org.json.JSONObject;

class MessageCodeVerifyCallback implements OnCommonCallback
{
  final InputMessageCodeActivity activity;

  MessageCodeVerifyCallback(InputMessageCodeActivity activity)
  {
    this.activity = activity;
  }

  public void onSuccess()
  {
    activity.setLoading(false);
    Intent intent = new Intent(activity, SetPasswordActivity.class);
    intent.putExtra("phoneNumber", activity.phoneNum);
    intent.putExtra("countryCode", activity.countryCode);
    intent.putExtra("isUnbind", activity.unbindMode);
    intent.putExtra("com.360buy:singleInstanceFlag", true);
    // If the incoming intent lacks a flag, the defaults are 0 for navigation display and -1 for
    // login resend.
    intent.putExtra("com.360buy:navigationDisplayFlag", this.activity.getIntent().getIntExtra("com.360buy:navigationDisplayFlag", 0));
    intent.putExtra("com.360buy:loginResendFlag", activity.getIntent().getIntExtra("com.360buy:loginResendFlag", -1));
    // finish runs after the next screen is started, which removes this screen from the back stack.
    this.activity.startActivityInFrame(intent);
    this.activity.finish();
  }

  public void onFail(FailResult result)
  {
    activity.setLoading(false);
    String verifyFailString = result.getMessage();
    ToastUtils.showToast(activity, verifyFailString);
  }

  public void onError(String response)
  {
    activity.setLoading(false);
    // errMsg stays empty when response is null, cannot be parsed or has no errMsg key.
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
