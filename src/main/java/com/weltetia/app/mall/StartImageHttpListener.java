/*
 * Handles the response to the "start" request sent by StartImageTimerTask. It hashes the raw
 * response text and, only when the hash differs from the stored "start_image_md5", copies the
 * response fields into MainFrameActivity and starts one image load per entry. Each load's
 * StartImageLoadListener later saves its image, and the last one persists those fields.
 */
package com.weltetia.app.mall;

import android.graphics.Bitmap;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.Md5Encrypt;

final class StartImageHttpListener implements HttpGroup.OnCommonListener {
  final MainFrameActivity frameActivity;
  final ExceptionReporter reporter;

  StartImageHttpListener(final MainFrameActivity mainFrameActivity, final ExceptionReporter exceptionReporter) {
    this.frameActivity = mainFrameActivity;
    this.reporter = exceptionReporter;
  }

  @Override
  public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
  }

  @Override
  public final void onEnd(HttpGroup.HttpResponse httpResponse) {
    // The MD5 is kept on the activity because StartImageLoadListener later stores it as the new
    // "start_image_md5".
    this.frameActivity.startImageMd5 = Md5Encrypt.md5(httpResponse.getString());
    if (!(CommonUtil.getStringFromPreference("start_image_md5", "").equals(this.frameActivity.startImageMd5))) {
      final JSONObjectProxy jsonObjectOfResponse = httpResponse.getJSONObject();
      this.frameActivity.startCountdown = jsonObjectOfResponse.optInt("countdown", 0);
      final JSONArrayPoxy jsonArrayOrNull = jsonObjectOfResponse.getJSONArrayOrNull("images");
      // startImageCount is set inside this condition, and StartImageLoadListener compares its
      // saved-path count against it to know when every image is stored.
      if (jsonArrayOrNull != null && (this.frameActivity.startImageCount = jsonArrayOrNull.length()) > 0) {
        JSONObjectProxy jsonObjectOrNull = null;
        for (int i = 0; i < this.frameActivity.startImageCount; i++) {
          jsonObjectOrNull = jsonArrayOrNull.getJSONObjectOrNull(i);
          // Only the first image supplies the jump, timing, skip and type settings. Every later
          // image adds just its sourceValue, prefixed with a comma, through access$6500.
          if (i == 0) {
            this.frameActivity.startImageJump = jsonObjectOrNull.optString("jump", "");
            this.frameActivity.startBeginTime = jsonObjectOrNull.optString("onlineTime", "");
            this.frameActivity.mEndTime = jsonObjectOrNull.optString("referralsTime", "");
            this.frameActivity.startSourceValue = jsonObjectOrNull.optString("sourceValue", "");
            this.frameActivity.startShowTime = jsonObjectOrNull.optInt("time", 0);
            this.frameActivity.startSkip = jsonObjectOrNull.optInt("ynSkip", 0);
            this.frameActivity.mType = jsonObjectOrNull.optInt("type", 0);
          } else {
            final String string = jsonObjectOrNull.optString("sourceValue", "");
            MainFrameActivity.access$6500(this.frameActivity, "," + string);
          }
          final MainFrameActivity mainFrameActivity = this.frameActivity;
          // Loads skip the memory cache and use ARGB_8888. Index i tells the listener which file
          // name and startImagePaths slot to use.
          JDImageUtils.loadImage(jsonObjectOrNull.optString("url", ""),
              JDDisplayImageOptions.createSimple().cacheInMemory(false).bitmapConfig(Bitmap.Config.ARGB_8888),
              new StartImageLoadListener(mainFrameActivity, i));
        }
      } else {
        // A missing or empty images array clears the stored start image and reports the response
        // as a business error.
        MainFrameActivity.clearStartImage();
        this.reporter.reportHttpBusinessException(httpResponse);
      }
    }
  }

  /**
   * Errors are only logged under debug, so the stored start image is left as it is.
   */
  @Override
  public final void onError(HttpGroup.HttpError httpError) {
    if (Log.D) {
      Log.d("MainFrameActivity", "start image on error");
    }
  }
}
