/*
 * Tracks one guide-image download and records the round's outcome in preferences. Each completed
 * download increments the shared GuideImageHelper.count. When the count reaches the image total
 * for the round, the status becomes success, the lib_phone_charge_ydlay flag is cleared and the
 * server version is stored, so later responses with that version skip downloading. Any single
 * failure marks the status fail, which lets queryGuideImages query again.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.phonecharge.data.PreferenceStore;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

final class GuideImageDownloadListener
  implements HttpGroup.OnAllAndPauseListener
{
  final BaseActivity activity;
  /**
   * Number of images in the round. All of the round's listeners share it and compare it against
   * the shared counter.
   */
  final int length;
  final String version;

  GuideImageDownloadListener(BaseActivity baseActivity, int paramInt, String paramString)
  {
    this.activity = baseActivity;
    this.length = paramInt;
    this.version = paramString;
  }

  @Override
  public final void onEnd(HttpGroup.HttpResponse response)
  {
    if (Log.D)
      Log.d("GuideImageHelper", "---download onEnd---");
    GuideImageHelper.count++;
    if (this.length == GuideImageHelper.count)
    {
      PreferenceStore.getInstance(this.activity).putString("phonecharge_guide_image_status", "phonecharge_guide_image_success");
      PreferenceStore.getInstance(this.activity).putBoolean("lib_phone_charge_ydlay", false);
      PreferenceStore.getInstance(this.activity).putString("phonecharge_guide_image_version", this.version);
    }
  }

  @Override
  public final void onError(HttpGroup.HttpError error)
  {
    if (Log.D)
      Log.d("GuideImageHelper", "----download onError---");
    PreferenceStore.getInstance(this.activity).putString("phonecharge_guide_image_status", "phonecharge_guide_image_fail");
  }

  @Override
  public final void onPause()
  {
    if (Log.D)
      Log.d("GuideImageHelper", "---download pause---");
  }

  @Override
  public final void onProgress(int paramInt1, int paramInt2)
  {
    if (Log.D)
      Log.d("GuideImageHelper", "----download progress---" + paramInt2);
  }

  @Override
  public final void onStart()
  {
    if (Log.D)
      Log.d("GuideImageHelper", "----download onStart---");
  }
}
