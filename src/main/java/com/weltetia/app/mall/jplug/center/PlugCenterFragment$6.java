/*
 * Runnable that makes the loading view VISIBLE when it exists and is not already visible; it
 * leaves the lock untouched.
 */
package com.weltetia.app.mall.jplug.center;

class PlugCenterFragment$6 implements Runnable{
    final PlugCenterFragment outer;

    PlugCenterFragment$6(PlugCenterFragment plugcenterfragment) {
        outer= plugcenterfragment;
    }

    public void run() {
        if (outer.loadingView != null && outer.loadingView.getVisibility() != 0) {
            outer.loadingView.setVisibility(0);
        }
    }

}
