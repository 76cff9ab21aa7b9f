/*
 * Opens the tab at index 2. It chooses between a web fragment and a native page based on the
 * navigation item stored at that index.
 */
package com.weltetia.app.mall.navigationbar;

import android.os.Bundle;

import com.weltetia.app.mall.basic.TaskDispatcher;
import com.weltetia.app.mall.faxianV2.facade.FaxianFragmentFacade;

class DiscoveryTabRunnable implements Runnable {
    final NavigationBarHelper manager;

    DiscoveryTabRunnable(NavigationBarHelper manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.mCurrentIndex = 2;
        Bundle bundle = new Bundle();
        NavigationBarItem barItem = manager.getItem(2);
        // An H5 item loads its mUrl with the top bar shown and with the share and right-button
        // options off. Any other item gets the native task module built by the facade from the
        // same empty bundle.
        if (barItem.isH5) {
            final JDMFragment.JDMM jdmm = new JDMFragment.JDMM();
            bundle.putString("url", barItem.mUrl);
            bundle.putBoolean("isTopBarGone", false);
            bundle.putBoolean("isUseRightBtn", false);
            bundle.putBoolean("isNeedShare", false);
            jdmm.setBundle(bundle);
            TaskDispatcher.dispatch(jdmm);
        } else {
            TaskDispatcher.dispatch(FaxianFragmentFacade.createTaskModule(bundle));
        }
    }
}
