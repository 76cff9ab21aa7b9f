/*
 * Selects the tab at index 0 by storing that index on the shared helper. It then dispatches a new
 * home task module with an empty Bundle through TaskDispatcher.
 */
package com.weltetia.app.mall.navigationbar;

import android.os.Bundle;

import com.weltetia.app.mall.basic.TaskDispatcher;
import com.weltetia.app.mall.home.JDHomeFragment;

class HomeTabRunnable implements Runnable {
    final NavigationBarHelper manager;

    HomeTabRunnable(NavigationBarHelper manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.mCurrentIndex = 0;
        Bundle bundle = new Bundle();
        final JDHomeFragment.JDHomeTM homePageFragmentTM = new JDHomeFragment.JDHomeTM();
        homePageFragmentTM.setBundle(bundle);
        TaskDispatcher.dispatch(homePageFragmentTM);
    }
}
