/*
 * Posted by OrderListLauncher. Opens the order list from the launcher's activity rather than from
 * the JumpManager's activity.
 */
package com.weltetia.app.mall.basic;

import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;

/**
 * Runnable that launch order list
 */
final class OrderListStarter implements Runnable{

  final OrderListLauncher launcher;

  OrderListStarter(OrderListLauncher launcher) {
    this.launcher = launcher;
  }

  @Override
  public final void run() {
    DeepLinkOrderCenterHelper.startOrderList(launcher.activity);
  }
}
