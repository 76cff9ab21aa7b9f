/*
 * Runnable that opens the message center using the context of the given message indicator view.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import com.weltetia.app.mall.utils.MessageCenterLauncher;

final class RedPointRefreshTask
  implements Runnable
{
  final MessageRedPoint redPoint;

  RedPointRefreshTask(MessageRedPoint redPoint)
  {
    this.redPoint = redPoint;
  }

  @Override
  public final void run()
  {
    MessageCenterLauncher.startMessageCenter(this.redPoint.getContext());
  }
}
