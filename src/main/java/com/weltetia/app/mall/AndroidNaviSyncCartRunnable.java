/*
 * Starts a cart sync for the fragment's hosting activity, but only when that activity implements
 * IMyActivity. The result goes to an AndroidNaviSyncCartListener, which reaches the fragment
 * through this runnable's navi field.
 */
package com.weltetia.app.mall;

import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.frame.IMyActivity;

class AndroidNaviSyncCartRunnable implements Runnable {

    final CommonMFragment.AndroidNavi navi;

    AndroidNaviSyncCartRunnable(CommonMFragment.AndroidNavi navi) {
        this.navi = navi;
    }

    @Override
    public void run() {
        if (navi.fragment.getActivity() instanceof IMyActivity) {
            ShoppingBaseController.syncCartWithNoResponse((IMyActivity) navi.fragment.getActivity(), new AndroidNaviSyncCartListener(this));
        }
    }
}
