/*
 * Takes the end of an HTTP request and posts its JSON result or its error as a runnable to the
 * activity's handler, so that the result is handled on the handler's thread. Start and progress
 * events are ignored.
 */
package com.weltetia.common.sample;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class TakeCouponHttpListener2
  implements HttpGroup.OnAllListener
{
  final JshopTakeCouponActivity activity;
  
  TakeCouponHttpListener2(JshopTakeCouponActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onEnd(HttpGroup.HttpResponse response)
  {
    JSONObjectProxy jsonObject = response.getJSONObject();
    if (Log.D) {
      Log.d("TAG", " -->> json:" + jsonObject);
    }
    // The runnable gets this listener, through which it can reach the activity.
    this.activity.handler.post(new VerifyResultRunnable(this, jsonObject));
  }
  
  @Override
  public final void onError(HttpGroup.HttpError error)
  {
    this.activity.handler.post(new VerifyErrorRunnable(this, error));
  }
  
  @Override
  public final void onProgress(int progress, int total) {}
  
  @Override
  public final void onStart() {}
}
