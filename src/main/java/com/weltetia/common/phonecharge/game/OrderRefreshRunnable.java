/*
 * When run, asks the activity to request its order detail again, and does nothing while the
 * network is unavailable.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.utils.NetUtils;

final class OrderRefreshRunnable
  implements Runnable
{
  final GameChargeDetailActivity activity;

  OrderRefreshRunnable(GameChargeDetailActivity gameChargeDetailActivity)
  {
    this.activity = gameChargeDetailActivity;
  }

  @Override
  public final void run()
  {
    if (NetUtils.isNetworkAvailable())
      this.activity.requestOrderDetail();
  }
}
