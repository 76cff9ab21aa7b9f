/*
 * Runnable that copies the activity's pageTitle into its title view, reading the title when it
 * runs rather than when it is posted.
 */
package com.weltetia.app.mall.more;

final class DistributionTitleUpdater implements Runnable {
  final DistributionPromotionActivity activity;

  DistributionTitleUpdater(DistributionPromotionActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.titleView.setText(activity.pageTitle);
  }
}
