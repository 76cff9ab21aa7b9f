/*
 * Listens for the promotion page data request and posts each outcome to the activity. A response
 * becomes a DistributionDataTask, and an error becomes a DistributionErrorTask that swaps in the
 * error views.
 */
package com.weltetia.app.mall.more;

import com.weltetia.common.utils.HttpGroup;

final class DistributionDataListener implements HttpGroup.OnAllListener {
  final DistributionPromotionActivity activity;

  DistributionDataListener(DistributionPromotionActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onStart() {}

  @Override
  public final void onEnd(HttpGroup.HttpResponse response) {
    activity.post(new DistributionDataTask(this, response));
  }

  @Override
  public final void onError(HttpGroup.HttpError error) {
    activity.post(new DistributionErrorTask(this));
  }

  @Override
  public final void onProgress(int progress, int max) {}
}
