/*
 * Runnable that loads the image at the given url into the activity's promotion image view through
 * JDImageUtils.displayImage when it runs.
 */
package com.weltetia.app.mall.more;

import com.weltetia.common.utils.JDImageUtils;

final class DistributionImageLoader implements Runnable {
  final DistributionPromotionActivity activity;
  final String imgUrl;

  DistributionImageLoader(DistributionPromotionActivity activity, String imgUrl) {
    this.activity = activity;
    this.imgUrl = imgUrl;
  }

  @Override
  public final void run() {
    JDImageUtils.displayImage(imgUrl, activity.promotionImageView);
  }
}
