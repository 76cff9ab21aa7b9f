/*
 * Starts the guide-image refresh and lists where the downloaded images live. queryGuideImages
 * sends a queryGuideImg request unless a download round is marked in progress.
 * GuideImageQueryListener and GuideImageResponseTask then download each image to a file named by
 * its index.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.phonecharge.data.PreferenceStore;

import android.text.TextUtils;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;

public final class GuideImageHelper
{
  // number of guide images finished in the current download round
  static int count = 0;

  /**
   * Builds one path per stored image: a count of 2 gives filesDir/phonecharge_guide_image0 and
   * filesDir/phonecharge_guide_image1. It returns null when no count is stored and does not check
   * that the files exist.
   */
  public static String[] getGuideImagePaths(BaseActivity baseActivity)
  {
    int i = PreferenceStore.getInstance(baseActivity).getInt("phonecharge_guide_image_count", 0);
    String[] arrayOfString;
    if (i > 0)
    {
      arrayOfString = new String[i];
      for (int j = 0; j < i; j++)
        arrayOfString[j] = (baseActivity.getFilesDir() + "/phonecharge_guide_image" + j);
    }
    else
    {
      arrayOfString = null;
    }
    return arrayOfString;
  }

  public static void queryGuideImages(BaseActivity baseActivity)
  {
    String str = PreferenceStore.getInstance(baseActivity).getString("phonecharge_guide_image_status", "");
    if ((TextUtils.isEmpty(str)) || (!str.equals("phonecharge_guide_image_downloading")))
    {
      HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
      httpSetting.setHost(Configuration.getVirtualHost());
      httpSetting.setFunctionId("queryGuideImg");
      httpSetting.setNotifyUser(false);
      httpSetting.setListener(new GuideImageQueryListener(baseActivity));
      baseActivity.getHttpGroupaAsynPool().add(httpSetting);
    }
  }
}
