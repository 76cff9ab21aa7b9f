/*
 * Drives the phone-charge guide-image refresh. queryGuideImages sends the queryGuideImg request,
 * GuideQueryListener and GuideQueryResultTask decide whether the version changed and call
 * downloadGuideImage once per URL, and GuideDownloadListener calls saveGuideImageSuccess after the
 * last completion. The status, version and count preferences carry progress between these steps.
 */
package com.weltetia.common.phonecharge.data;

import android.text.TextUtils;

import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.FileGuider;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public class GuideImageHelper
{
  /**
   * Completed downloads in the current batch. It is reset to zero before a batch starts and
   * compared with that batch's total.
   */
  static int count = 0;

  static void downloadGuideImage(BaseActivity activity, String url, int index, String version, int total)
  {
    FileGuider fileGuider = new FileGuider();
    fileGuider.setSpace(1);
    fileGuider.setImmutable(false);
    // Each image is saved under its list index, so index 2 gives phonecharge_guide_image2, and a
    // later batch reuses the same names.
    fileGuider.setFileName("phonecharge_guide_image" + index);
    HttpSetting httpSetting = new HttpSetting();
    httpSetting.setUrl(url);
    httpSetting.setCacheMode(2);
    httpSetting.setNotifyUser(false);
    httpSetting.setEffect(0);
    httpSetting.setListener(new GuideDownloadListener(activity, total, version));
    httpSetting.setType(500);
    httpSetting.setSavePath(fileGuider);
    httpSetting.setAttempts(1);
    activity.getHttpGroupaAsynPool().add(httpSetting);
  }

  static void saveGuideImageSuccess(BaseActivity activity, String version)
  {
    PreferenceStore.getInstance(activity).putString("phonecharge_guide_image_status", "phonecharge_guide_image_success");
    PreferenceStore.getInstance(activity).putBoolean("lib_phone_charge_ydlay", false);
    // Storing the version lets the next query skip downloading when the server reports the same
    // version.
    PreferenceStore.getInstance(activity).putString("phonecharge_guide_image_version", version);
  }

  public static void queryGuideImages(BaseActivity activity)
  {
    String status = PreferenceStore.getInstance(activity).getString("phonecharge_guide_image_status", "");
    // Skip the query while a download is still in progress
    if ((TextUtils.isEmpty(status)) || (!status.equals("phonecharge_guide_image_downloading")))
    {
      HttpSetting httpSetting = new HttpSetting();
      httpSetting.setHost(Configuration.getVirtualHost());
      httpSetting.setFunctionId("queryGuideImg");
      httpSetting.setNotifyUser(false);
      httpSetting.setEffect(0);
      httpSetting.setListener(new GuideQueryListener(activity));
      activity.getHttpGroupaAsynPool().add(httpSetting);
    }
  }
}
