/*
 * Reads guideImgs and guideVersion from the query response and starts one download per non-empty
 * URL when the stored version is missing or differs.
 */
package com.weltetia.common.phonecharge.data;

import android.text.TextUtils;

import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONArray;

class GuideQueryResultTask
  implements Runnable
{
  final GuideQueryListener listener;
  final HttpResponse response;

  GuideQueryResultTask(GuideQueryListener listener, HttpResponse response)
  {
    this.listener = listener;
    this.response = response;
  }

  public void run()
  {
    try
    {
      JSONObjectProxy json = this.response.getJSONObject();
      JSONArray guideImages = json.optJSONArray("guideImgs");
      String guideVersion = json.optString("guideVersion");
      String savedVersion = PreferenceStore.getInstance(this.listener.activity).getString("phonecharge_guide_image_version", "");
      // Download again only when the server version differs from the stored one
      if ((TextUtils.isEmpty(guideVersion)) || (TextUtils.isEmpty(savedVersion)) || (!guideVersion.equals(savedVersion)))
      {
        // Marking the status as downloading makes queryGuideImages skip further queries, and
        // resetting the shared count lets the new listeners count from zero.
        PreferenceStore.getInstance(this.listener.activity).putString("phonecharge_guide_image_status", "phonecharge_guide_image_downloading");
        GuideImageHelper.count = 0;
        if (guideImages != null)
        {
          int imageCount = guideImages.length();
          if (imageCount > 0)
          {
            PreferenceStore.getInstance(this.listener.activity).putInt("phonecharge_guide_image_count", guideImages.length());
            for (int i = 0; i < guideImages.length(); i++)
            {
              String imageUrl = guideImages.getString(i);
              if (!TextUtils.isEmpty(imageUrl))
                GuideImageHelper.downloadGuideImage(this.listener.activity, imageUrl, i, guideVersion, guideImages.length());
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
