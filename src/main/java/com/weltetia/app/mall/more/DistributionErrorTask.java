/*
 * Posted when the page data request fails. It hides the content and loading views and shows the
 * empty view together with the error view, which DistributionRetryClickListener hides again on
 * retry.
 */
package com.weltetia.app.mall.more;

import android.view.View;

final class DistributionErrorTask implements Runnable {
  final DistributionDataListener outer;

  DistributionErrorTask(DistributionDataListener outer) {
    this.outer = outer;
  }

  @Override
  public final void run() {
    outer.activity.contentView.setVisibility(View.GONE);
    outer.activity.loadingView.setVisibility(View.GONE);
    outer.activity.emptyView.setVisibility(View.VISIBLE);
    outer.activity.errorView.setVisibility(View.VISIBLE);
  }
}
