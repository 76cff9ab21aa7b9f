/*
 * Posted when the plug center request starts, to show the loading indicator on the activity's
 * thread.
 */
package com.weltetia.app.mall.jplug.center;

class PlugCenterFragment$4$1 implements Runnable {
    final PlugCenterFragment$4 outer;

    PlugCenterFragment$4$1(PlugCenterFragment$4 plugcenterfragment_4) {
        outer = plugcenterfragment_4;
    }

    public void run() {
        outer.outer.loadingVisiable();
    }

}
