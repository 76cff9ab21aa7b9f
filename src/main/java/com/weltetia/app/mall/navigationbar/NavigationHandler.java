package com.weltetia.app.mall.navigationbar;

import android.os.Handler;
import android.os.Message;

/**
 * Handles data version change messages: 1 reloads the navigation data,
 * 2 updates the personal tab red point.
 */
final class NavigationHandler extends Handler {
  final UnifyRequestDataHolder holder;

  NavigationHandler(UnifyRequestDataHolder holder) {
    // The no-argument Handler binds to the constructing thread's looper, so this must be created
    // on a thread that has one.
    super();
    this.holder = holder;
  }

  @Override
  public final void handleMessage(Message message) {
    // DataVersionListener sends 1 when the navigation version grew and 2 when the home version
    // grew. Other codes are ignored.
    switch (message.what) {
      case 1:
        NavigationBarHelper.getInstance().requestNavigationData();
        break;
      case 2:
        RedPointManager.getInstance().updatePersonalRedPoint(NavigationBarHelper.getInstance().mCurrentIndex);
        break;
      default:
        break;
    }
  }
}
