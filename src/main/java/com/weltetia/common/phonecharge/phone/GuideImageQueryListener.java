/*
 * Receives the guide-image query response and hands it to a GuideImageResponseTask through the
 * activity's post. Errors, start and progress are ignored, which leaves the stored status
 * unchanged.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;

final class GuideImageQueryListener
  implements HttpGroup.OnAllListener
{
  final BaseActivity activity;

  GuideImageQueryListener(BaseActivity baseActivity)
  {
    this.activity = baseActivity;
  }

  @Override
  public final void onEnd(HttpGroup.HttpResponse response)
  {
    this.activity.post(new GuideImageResponseTask(this, response));
  }

  @Override
  public final void onError(HttpGroup.HttpError error)
  {
  }

  @Override
  public final void onProgress(int paramInt1, int paramInt2)
  {
  }

  @Override
  public final void onStart()
  {
  }
}
