/*
 * Handles the response to the request that issues a verification code on the cutting page. A code
 * of "0" together with a receiveState of "0" posts 8, which marks verification done and adds to
 * the cart. A receiveState of "2" posts 11 with the server's errorMessage. Any other result posts
 * 7 with errorMessage, then either issues a new code or refetches the cut info, chosen by subcode.
 * Parse and network errors both post 7 with the timeout text.
 */
package com.weltetia.app.mall.cutevent;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;

final class IssueVerifyCodeListener
  implements HttpGroup.OnAllListener
{
  final CuttingActivity activity;

  IssueVerifyCodeListener(CuttingActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onEnd(HttpGroup.HttpResponse response)
  {
    JSONObjectProxy jsonObject = response.getJSONObject();
    jsonObject.toString();
    try
    {
      String code = jsonObject.getString("code");
      String receiveState = jsonObject.getString("receiveState");
      // compareTo == 0 is string equality here. A missing key throws JSONException, which is
      // reported to the handler as a failure (7) with the timeout text.
      if ((code.compareTo("0") == 0) && (receiveState.compareTo("0") == 0))
      {
        if (activity.mHandler != null) {
          activity.mHandler.sendEmptyMessage(8);
        }
      }
      else if (receiveState.compareTo("2") == 0)
      {
    	  // tipText is set before posting so that showFailure reads the server's message.
    	  activity.tipText = jsonObject.getString("errorMessage");
        activity.mHandler.sendEmptyMessage(11);
      }
      else
      {
    	  activity.tipText = jsonObject.getString("errorMessage");
        if (activity.mHandler != null) {
          activity.mHandler.sendEmptyMessage(7);
        }
        if (jsonObject.has("subcode"))
        {
          String subcode = jsonObject.getString("subcode");
          // A subcode of "1" or "3" issues a new code. Any other subcode, or none, calls
          // requestCutInfo.
          if (("1".equals(subcode)) || ("3".equals(subcode))) {
            activity.issueVerifyCode();
          } else {
            activity.requestCutInfo();
          }
        }
        else
        {
          activity.requestCutInfo();
        }
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      activity.tipText = activity.getString(R.string.kan_a_kan_get_issueVerificationCode_timeout);
      if (activity.mHandler != null) {
        activity.mHandler.sendEmptyMessage(7);
      }
    }
  }
  
  @Override
  public final void onError(HttpGroup.HttpError error)
  {
    new StringBuilder("failed,msg=").append(error.getValidDataErrorCode());
    activity.tipText = activity.getString(R.string.kan_a_kan_get_issueVerificationCode_timeout);
    if (activity.mHandler != null) {
      activity.mHandler.sendEmptyMessage(7);
    }
  }
  
  @Override
  public final void onProgress(int progress, int max) {}
  
  @Override
  public final void onStart() {}
}
