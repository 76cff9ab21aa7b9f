/*
 * Opens tab index 2 and chooses its content from that tab's NavigationInfo. When hasNewBadge is
 * set, it dispatches a JDMM message carrying the tab's URL, with the top bar shown and the right
 * button and share turned off. Otherwise it dispatches the ABTestManager Faxian message with an
 * empty Bundle.
 */
package com.weltetia.app.mall.navigationbar;

import android.os.Bundle;

import com.weltetia.app.mall.basic.TaskDispatcher;
import com.weltetia.app.mall.faxianV2.ABTestManager;

final class FaxianTabOpener implements Runnable {
  final NavigationBarHelper navigation;

  FaxianTabOpener(NavigationBarHelper navigation) {
    this.navigation = navigation;
  }

  @Override
  public final void run() {
    navigation.mCurrentIndex = 2;
    Bundle bundle = new Bundle();

    NavigationInfo info = navigation.getNavigationInfo(2);
    // info is dereferenced without a check, so getNavigationInfo(2) must return a non-null entry
    // here.
    if (info.hasNewBadge) {
        JDMFragment.JDMM jmessage = new JDMFragment.JDMM();
        bundle.putString("url", info.mUrl);
        bundle.putBoolean("isTopBarGone", false);
        bundle.putBoolean("isUseRightBtn", false);
        bundle.putBoolean("isNeedShare", false);
        jmessage.setBundle(bundle);
        TaskDispatcher.dispatch(jmessage);
    } else {
        ABTestManager.FaxianTM jmessage = new ABTestManager.FaxianTM();
        jmessage.setBundle(bundle);
        TaskDispatcher.dispatch(jmessage);
    }
  }
}
