/*
 * Handles the response to the verification request on the cutting page. When code is "0", it
 * copies gwfuncId, funcId, bsid, expires, interval and type from the first sec_comp entry into
 * activity fields, then calls requestCutInfo. For any other code it uses errorMessage as tipText,
 * falling back to the timeout text when that is null or empty, and posts 7 to show the verify tip.
 * Network and parse errors also post 7 with the timeout text.
 */
package com.weltetia.app.mall.cutevent;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;

final class VerifyCodeListener
  implements HttpGroup.OnAllListener
{
  final CuttingActivity activity;

  VerifyCodeListener(CuttingActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onEnd(HttpGroup.HttpResponse response)
  {
    JSONObjectProxy jsonObject = response.getJSONObject();
    try
    {
      jsonObject.toString();
      if (jsonObject.getString("code").compareTo("0") == 0)
      {
        // Only the first element of the sec_comp array is read.
        JSONObjectProxy secComp = jsonObject.getJSONArray("sec_comp").getJSONObject(0);
        new StringBuilder("before strGwfuncId=").append(activity.requestFunctionId).append(" strfuncId=").append(activity.funcId).append(" strbsid=").append(activity.bsId).append(" strExpires=").append(activity.expires).append(" strInterval=").append(activity.interval).append(" strType").append(activity.type);
        // If a getString throws partway, the fields before it are already updated and the later
        // ones keep their old values.
        activity.requestFunctionId = secComp.getString("gwfuncId");
        activity.funcId = secComp.getString("funcId");
        activity.bsId = secComp.getString("bsid");
        activity.expires = secComp.getString("expires");
        activity.interval = secComp.getString("interval");
        activity.type = secComp.getString("type");
        new StringBuilder("after strGwfuncId=").append(activity.requestFunctionId).append(" strfuncId=").append(activity.funcId).append(" strbsid=").append(activity.bsId).append(" strExpires=").append(activity.expires).append(" strInterval=").append(activity.interval).append(" strType").append(activity.type);
        // requestCutInfo runs only after all six values are stored.
        activity.requestCutInfo();
      }
      else
      {
        activity.tipText = jsonObject.getString("errorMessage");
        // A null or empty errorMessage falls back to the timeout string, so the tip is never
        // blank.
        if ((activity.tipText == null) || ("".equals(activity.tipText))) {
          activity.tipText = activity.getString(R.string.kan_a_kan_get_verifiaction_timeout);
        }
        if (activity.mHandler != null)
        {
          activity.mHandler.sendEmptyMessage(7);
        }
      }
    }
    catch (JSONException e)
    {
      // A JSONException is printed and reported as failure (7) with the timeout text.
      e.printStackTrace();
      activity.tipText = activity.getString(R.string.kan_a_kan_get_verifiaction_timeout);
      if (activity.mHandler != null) {
        activity.mHandler.sendEmptyMessage(7);
      }
    }
    jsonObject.toString();
  }
  
  @Override
  public final void onError(HttpGroup.HttpError error)
  {
	  activity.tipText = activity.getString(R.string.kan_a_kan_get_verifiaction_timeout);
    if (activity.mHandler != null) {
      activity.mHandler.sendEmptyMessage(7);
    }
  }
  
  @Override
  public final void onProgress(int progress, int max) {}
  
  @Override
  public final void onStart() {}
}
