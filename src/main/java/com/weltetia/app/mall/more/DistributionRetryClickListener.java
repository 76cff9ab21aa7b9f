/*
 * Retry handler for the error view: it shows the loading view, hides the error view and requests
 * the page data again with initData.
 */
package com.weltetia.app.mall.more;

import android.view.View;

final class DistributionRetryClickListener implements View.OnClickListener {
  final DistributionPromotionActivity activity;

  DistributionRetryClickListener(DistributionPromotionActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.loadingView.setVisibility(View.VISIBLE);
    activity.errorView.setVisibility(View.GONE);
    activity.initData();
  }
}
