/*
 * Switches to the home tab by recording index 0 as the helper's current tab, then dispatching a
 * home fragment message with an empty Bundle through TaskDispatcher.
 */
package com.weltetia.app.mall.navigationbar;

import android.os.Bundle;

import com.weltetia.app.mall.basic.TaskDispatcher;
import com.weltetia.app.mall.home.JDHomeFragment;

final class HomeTabOpener implements Runnable {
    final NavigationBarHelper navigation;

    HomeTabOpener(NavigationBarHelper navigation) {
        this.navigation = navigation;
    }

    @Override
    public final void run() {
        navigation.mCurrentIndex = 0;
        Bundle bundle = new Bundle();
        JDHomeFragment.JDHomeTM jmessage = new JDHomeFragment.JDHomeTM();
        jmessage.setBundle(bundle);
        TaskDispatcher.dispatch(jmessage);
    }
}
