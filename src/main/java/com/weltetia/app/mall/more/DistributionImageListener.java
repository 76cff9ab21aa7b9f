/*
 * Callback for the verification image request. A response is decoded into a Bitmap and posted as a
 * DistributionImageSetter, and an error's valid-data code is posted as a
 * DistributionImageErrorTask.
 */
package com.weltetia.app.mall.more;

import android.graphics.Bitmap;

import com.weltetia.app.mall.utils.CommonRequestUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ImageUtil;

final class DistributionImageListener implements CommonRequestUtil.ImageRequestCallback {
  final DistributionPromotionActivity activity;

  DistributionImageListener(DistributionPromotionActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onEnd(HttpGroup.HttpResponse response) {
    Bitmap result = ImageUtil.createBitmap(ImageUtil.InputWay.createInputWay(response), 0, 0);
    activity.post(new DistributionImageSetter(this, result));
  }

  @Override
  public final void onError(HttpGroup.HttpError error) {
    String errorCode = error.getValidDataErrorCode();
    // Unlike the success path, the error task is posted with a delay argument of 300.
    activity.post(new DistributionImageErrorTask(this, errorCode), 300);
  }
}
