/*
 * Parses the guide-image query response and, when the server version is new, queues a download of
 * each listed non-empty image URL. Image j is saved as phonecharge_guide_image plus j, matching
 * the paths that GuideImageHelper.getGuideImagePaths builds from the stored count. Each download
 * gets a GuideImageDownloadListener that completes the round. Parse and request-setup exceptions
 * are printed and swallowed.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.phonecharge.data.PreferenceStore;

import android.text.TextUtils;

import com.weltetia.jdsdk.network.toolbox.FileGuider;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONArray;

final class GuideImageResponseTask
  implements Runnable
{
  final GuideImageQueryListener parent;
  final HttpGroup.HttpResponse response;

  GuideImageResponseTask(GuideImageQueryListener guideImageQueryListener, HttpGroup.HttpResponse httpResponse)
  {
    this.parent = guideImageQueryListener;
    this.response = httpResponse;
  }

  @Override
  public final void run()
  {
    try
    {
      JSONObjectProxy jsonObject = this.response.getJSONObject();
      JSONArray jsonArray = jsonObject.optJSONArray("guideImgs");
      String str2 = jsonObject.optString("guideVersion");
      String str1 = PreferenceStore.getInstance(this.parent.activity).getString("phonecharge_guide_image_version", "");
      // download only when the server version differs from the stored one
      if ((TextUtils.isEmpty(str2)) || (TextUtils.isEmpty(str1)) || (!str2.equals(str1)))
      {
        // Marking the round as downloading first makes queryGuideImages skip new queries until a
        // listener writes success or fail. Resetting count starts the completion tally from zero.
        PreferenceStore.getInstance(this.parent.activity).putString("phonecharge_guide_image_status", "phonecharge_guide_image_downloading");
        GuideImageHelper.count = 0;
        if ((jsonArray != null) && (jsonArray.length() > 0))
        {
          // The stored count is the full array length, including any empty URLs that are skipped
          // below.
          PreferenceStore.getInstance(this.parent.activity).putInt("phonecharge_guide_image_count", jsonArray.length());
          for (int j = 0; j < jsonArray.length(); j++)
          {
            String str3 = jsonArray.getString(j);
            if (!TextUtils.isEmpty(str3))
            {
              FileGuider fileGuider = new FileGuider();
              fileGuider.setSpace(1);
              fileGuider.setImmutable(false);
              fileGuider.setFileName("phonecharge_guide_image" + j);
              HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
              httpSetting.setUrl(str3);
              httpSetting.setCacheMode(2);
              // Every listener gets the same total and version, so whichever download finishes
              // last can match the shared count and store the version.
              httpSetting.setListener(new GuideImageDownloadListener(this.parent.activity, jsonArray.length(), str2));
              httpSetting.setType(500);
              httpSetting.setSavePath(fileGuider);
              httpSetting.setAttempts(1);
              this.parent.activity.getHttpGroupaAsynPool().add(httpSetting);
            }
          }
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
