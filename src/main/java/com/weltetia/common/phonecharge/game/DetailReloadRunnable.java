/*
 * Reloads the order detail through the activity only when a network is available; with no network,
 * run does nothing.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.utils.NetUtils;

class DetailReloadRunnable implements Runnable
{
    final GameChargeDetailActivity activity;

    DetailReloadRunnable(GameChargeDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if (NetUtils.isNetworkAvailable())
        {
            activity.loadOrderDetail();
        }
    }
}
