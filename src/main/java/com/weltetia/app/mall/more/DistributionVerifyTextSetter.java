package com.weltetia.app.mall.more;

/**
 * Puts the given text, styled or plain, into secondView when run.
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
    activity.secondView.setText(text);
  }
}
