/*
 * Receives one downloaded start image, re-encodes it as PNG and writes it as "startimage.image"
 * plus its index in the directory FileService returns for 4. Each saved path goes into the
 * activity's startImagePaths map. When the map holds startImageCount entries, the whole image set
 * and the settings from StartImageHttpListener are written to preferences in one commit.
 */
package com.weltetia.app.mall;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.FileService;
import com.weltetia.corelib.utils.Log;

import java.io.ByteArrayOutputStream;

final class StartImageLoadListener extends JDSimpleImageLoadingListener {
  final MainFrameActivity frameActivity;
  final int index;

  StartImageLoadListener(MainFrameActivity main, int index) {
    this.frameActivity = main;
    this.index = index;
  }

  @Override
  public final void onLoadingComplete(String imageUri, View view, Bitmap image) {
    byte[] array = null;
    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    // A null bitmap leaves the byte array null. The bitmap is recycled right after compression, so
    // it must not be used afterwards.
    if (image != null) {
      try {
        image.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        image.recycle();
        array = byteArrayOutputStream.toByteArray();
      } catch (Exception e) {
        if (Log.E) {
          e.printStackTrace();
        }
      }
    }
    final FileService.Directory directory = FileService.getDirectory(4);
    if (directory != null) {
      final String str = "startimage.image" + index;
      // The path is recorded before saving, which is why a failed save must clear the map;
      // otherwise a stale entry would count toward completion.
      this.frameActivity.startImagePaths.put(index, directory.getPath() + "/" + str);
      final Boolean valueOf = FileService.saveToSDCard(directory, str, array);
      // A failed save discards every path collected this round and clears the stored start image.
      if (!valueOf) {
        if (Log.D) {
          Log.d(this.frameActivity.TAG, "Image saved faild.");
        }

        this.frameActivity.startImagePaths.clear();
        MainFrameActivity.clearStartImage();
        return;
      }
      // With startImageCount 3, only the listener whose save brings the map to three entries
      // builds and commits the preferences.
      if (this.frameActivity.startImagePaths.size() == this.frameActivity.startImageCount) {
        String imagesPath = "";
        // Paths are read by keys 0 to size-1 and joined with commas, so paths for indexes 0 and 1
        // become "dir/startimage.image0,dir/startimage.image1".
        for (int i = 0; i < this.frameActivity.startImagePaths.size(); ++i) {
          if (TextUtils.isEmpty(imagesPath)) {
            imagesPath = this.frameActivity.startImagePaths.get(i).toString();
          } else {
            imagesPath = imagesPath + "," + this.frameActivity.startImagePaths.get(i).toString();
          }
        }
        final SharedPreferences.Editor edit = CommonUtil.getJdSharedPreferences().edit();
        edit.putString("start_image_md5", this.frameActivity.startImageMd5);
        edit.putString("start_image_jump", this.frameActivity.startImageJump);
        edit.putString("imagepath", imagesPath);
        edit.putString("beginTime", this.frameActivity.startBeginTime);
        edit.putString("endTime", this.frameActivity.mEndTime);
        edit.putString("startSrcVal", this.frameActivity.startSourceValue);
        edit.putInt("showTime", this.frameActivity.startShowTime);
        edit.putInt("skip", this.frameActivity.startSkip);
        edit.putInt("start_ad_type", this.frameActivity.mType);
        edit.putInt("start_countdown", this.frameActivity.startCountdown);
        edit.commit();
      }
    }
  }

  /**
   * A failed download is only reported. Its index never gets a path, so this round cannot reach
   * the completion count.
   */
  @Override
  public final void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {

    ExceptionReporter.reportBitmapException(imageUri, failReason, MainFrameActivity.class.getSimpleName());
  }
}
