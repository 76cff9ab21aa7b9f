/*
 * Shows a generic retry toast after an order-detail request fails, but only while a network is
 * available, so no toast appears when offline.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

class ShowErrorToastRunnable implements Runnable
{
    final DetailHttpListener listener;

    ShowErrorToastRunnable(DetailHttpListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        if (NetUtils.isNetworkAvailable())
        {
            ToastUtils.shortToast("系统错误，请重试");
        }
    }
}
