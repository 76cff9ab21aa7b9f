/*
 * Logs in debug builds, then posts an OrderListStarter through the given activity, which opens the
 * order list from that same activity.
 */
package com.weltetia.app.mall.basic;

import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;

/**
 * Runnable that launch order list
 */
final class OrderListLauncher implements Runnable {

  final JumpManager manager;
  final BaseActivity activity;

  OrderListLauncher(JumpManager manager, BaseActivity activity) {
    this.manager = manager;
    this.activity = activity;
  }

  @Override
  public final void run() {
    if (Log.D)
      Log.d(JumpManager.TAG, " -->>runnable ");

    activity.post(new OrderListStarter(this));
  }
}
