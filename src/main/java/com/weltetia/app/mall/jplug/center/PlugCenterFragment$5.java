/*
 * Runnable that hides the loading view when it exists and is not already GONE, then always
 * releases the fragment's lock, even when no view exists.
 */
package com.weltetia.app.mall.jplug.center;

class PlugCenterFragment$5 implements Runnable{
    final PlugCenterFragment outer;

    PlugCenterFragment$5(PlugCenterFragment plugcenterfragment) {
        outer= plugcenterfragment;
    }

    public void run() {
        if (outer.loadingView != null && outer.loadingView.getVisibility() != 8) {
            outer.loadingView.setVisibility(8);
        }
        outer.lock.unLock();
    }

}
