/*
 * Forwards the frame's destroy callback to the home fragment so that it can run its own
 * activity-destroyed handling.
 */
package com.weltetia.app.mall.home;

import com.weltetia.common.frame.IDestroyListener;

class HomeDestroyListener implements IDestroyListener {

    final JDHomeFragment fragment;

    HomeDestroyListener(JDHomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onDestroy()
    {
        fragment.onActivityDestroyed();
    }
}
