/*
 * Posted by OrderRequestListener when the order request fails. When run, it shows a short toast,
 * but only while the network is available.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class ErrorToastRunnable
  implements Runnable
{
  final OrderRequestListener listener;

  ErrorToastRunnable(OrderRequestListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void run()
  {
    if (NetUtils.isNetworkAvailable())
      ToastUtils.shortToast("");
  }
}
