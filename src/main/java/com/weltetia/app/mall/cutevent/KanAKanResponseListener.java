/*
 * Passes a finished product-list response to KanAKanActivity.handleCutSuccessList. Any exception
 * from it is printed and swallowed, and nothing else happens. Network errors, progress and start
 * events are ignored.
 */
package com.weltetia.app.mall.cutevent;

import com.weltetia.common.utils.HttpGroup;

final class KanAKanResponseListener
  implements HttpGroup.OnAllListener
{
  final KanAKanActivity activity;

  KanAKanResponseListener(KanAKanActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onEnd(HttpGroup.HttpResponse response)
  {
    try
    {
      activity.handleCutSuccessList(response);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public final void onError(HttpGroup.HttpError error) {}
  
  @Override
  public final void onProgress(int progress, int max) {}
  
  @Override
  public final void onStart() {}
}
