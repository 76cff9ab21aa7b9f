/*
 * Passes a finished guide-image query to GuideQueryResultTask through the activity's post, and
 * ignores errors, progress and start, which leaves the stored status unchanged.
 */
package com.weltetia.common.phonecharge.data;

import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class GuideQueryListener
  implements HttpGroup.OnAllListener
{
  final BaseActivity activity;

  GuideQueryListener(BaseActivity activity)
  {
    this.activity = activity;
  }

  public void onProgress(int max, int progress)
  {
  }

  public void onError(HttpError error)
  {
  }

  public void onEnd(HttpResponse response)
  {
    this.activity.post(new GuideQueryResultTask(this, response));
  }

  public void onStart()
  {
  }
}
