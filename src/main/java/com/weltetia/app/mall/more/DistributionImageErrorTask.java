/*
 * Runs when the verification image request fails. It first puts an ExceptionDrawable labelled with
 * the app name into the image view and then reports the error code. "[0]" and "[482]" give a
 * toast, "[480]" and "[481]" give a message of type 1, and any other code, or null, leaves only
 * the placeholder.
 */
package com.weltetia.app.mall.more;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ExceptionDrawable;

final class DistributionImageErrorTask implements Runnable {
  final DistributionImageListener outer;
  final String errorCode;

  DistributionImageErrorTask(DistributionImageListener outer, String errorCode) {
    this.outer = outer;
    this.errorCode = errorCode;
  }

  @Override
  public final void run() {
    outer.activity.verifyImageView.setImageDrawable(new ExceptionDrawable(outer.activity.getBaseContext(),
        outer.activity.getString(R.string.app_name)));
    if ("[0]".equals(errorCode)) {
      DistributionPromotionActivity.showToast(outer.activity, outer.activity.getString(R.string.verify_invalid_format));
    } else if ("[480]".equals(errorCode)) {
      outer.activity.showMessage(outer.activity.getString(R.string.verify_overtime), 1);
    } else if ("[481]".equals(errorCode)) {
      outer.activity.showMessage(outer.activity.getString(R.string.verify_overcount), 1);
    } else if ("[482]".equals(errorCode)) {
      DistributionPromotionActivity.showToast(outer.activity, outer.activity.getString(R.string.verify_unknow));
    }
  }
}
