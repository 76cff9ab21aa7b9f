/*
 * Switches to the personal tab by recording index 4 as the helper's current tab, then dispatching
 * a personal fragment message with an empty Bundle through TaskDispatcher.
 */
package com.weltetia.app.mall.navigationbar;

import android.os.Bundle;

import com.weltetia.app.mall.basic.TaskDispatcher;
import com.weltetia.app.mall.personel.home.JDPersonalFragment;

final class PersonalTabOpener implements Runnable {
  final NavigationBarHelper navigation;

  PersonalTabOpener(NavigationBarHelper navigation) {
    this.navigation = navigation;
  }

  @Override
  public final void run() {
    navigation.mCurrentIndex = 4;
    Bundle bundle = new Bundle();
    JDPersonalFragment.JDPersonalTM jmessage = new JDPersonalFragment.JDPersonalTM();
    jmessage.setBundle(bundle);
    TaskDispatcher.dispatch(jmessage);
  }
}
