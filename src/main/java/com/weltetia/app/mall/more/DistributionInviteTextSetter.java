/*
 * Runnable that sets the given text, styled or plain, on the activity's helloView when it runs.
 */
package com.weltetia.app.mall.more;

final class DistributionInviteTextSetter implements Runnable {
  final DistributionPromotionActivity activity;
  final CharSequence text;

  DistributionInviteTextSetter(DistributionPromotionActivity activity, CharSequence text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public final void run() {
    activity.helloView.setText(text);
  }
}
