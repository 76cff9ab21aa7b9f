package com.weltetia.app.mall.more;

/**
 * Puts the given text, styled or plain, into helloView2 when run.
 */
final class DistributionVerifyTextSetter implements Runnable {
  final DistributionPromotionActivity activity;
  final CharSequence text;

  DistributionVerifyTextSetter(DistributionPromotionActivity activity, CharSequence text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public final void run() {
    activity.helloView2.setText(text);
  }
}
