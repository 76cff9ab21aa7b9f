/*
 * Runnable that DistributionClickListener gives to the login helper; running it submits the
 * promotion application through submitApply.
 */
package com.weltetia.app.mall.more;

final class DistributionLoginTask implements Runnable {
  final DistributionClickListener outer;

  DistributionLoginTask(DistributionClickListener outer) {
    this.outer = outer;
  }

  @Override
  public final void run() {
    DistributionPromotionActivity.submitApply(outer.activity);
  }
}
