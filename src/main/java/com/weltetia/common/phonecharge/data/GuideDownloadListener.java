/*
 * Tracks one guide-image download. It records a failure in the preference store and counts
 * completions on the counter shared through GuideImageHelper.count. Every listener created for one
 * batch holds the same total, so the completion that brings the count to that total marks the
 * whole set successful with this version.
 */
package com.weltetia.common.phonecharge.data;

import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class GuideDownloadListener
  implements HttpGroup.OnAllAndPauseListener
{
  final BaseActivity activity;
  final int length;
  final String version;

  GuideDownloadListener(BaseActivity activity, int length, String version)
  {
    this.activity = activity;
    this.length = length;
    this.version = version;
  }

  public void onError(HttpError error)
  {
    if (Log.D)
      Log.d("GuideImageHelper", "----download onError---");
    // One failed image sets the status to fail, and then queryGuideImages runs again on its next
    // call.
    PreferenceStore.getInstance(this.activity).putString("phonecharge_guide_image_status", "phonecharge_guide_image_fail");
  }

  public void onEnd(HttpResponse response)
  {
    if (Log.D)
      Log.d("GuideImageHelper", "---download onEnd---");
    GuideImageHelper.count = 1 + GuideImageHelper.count;
    // All images downloaded
    if (this.length == GuideImageHelper.count)
      GuideImageHelper.saveGuideImageSuccess(this.activity, this.version);
  }

  public void onPause()
  {
    if (Log.D)
      Log.d("GuideImageHelper", "---download pause---");
  }

  public void onProgress(int max, int progress)
  {
    if (Log.D)
      Log.d("GuideImageHelper", "----download progress---" + progress);
  }

  public void onStart()
  {
    if (Log.D)
      Log.d("GuideImageHelper", "----download onStart---");
  }
}
