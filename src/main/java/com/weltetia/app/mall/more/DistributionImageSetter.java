/*
 * Runnable posted by DistributionImageListener that puts the decoded bitmap into the verification
 * image view.
 */
package com.weltetia.app.mall.more;

import android.graphics.Bitmap;

final class DistributionImageSetter implements Runnable {
  final DistributionImageListener outer;
  final Bitmap bitmap;

  DistributionImageSetter(DistributionImageListener outer, Bitmap bitmap) {
    this.outer = outer;
    this.bitmap = bitmap;
  }

  @Override
  public final void run() {
    outer.activity.verifyImageView.setImageBitmap(bitmap);
  }
}
