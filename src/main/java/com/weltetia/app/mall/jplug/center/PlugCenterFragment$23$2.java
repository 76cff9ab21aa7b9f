/*
 * Posted after any install attempt, successful or not, to refresh the fragment's data and display
 * for that plug.
 */
package com.weltetia.app.mall.jplug.center;

class PlugCenterFragment$23$2 implements Runnable {
    final PlugCenterFragment$23 outer;

    PlugCenterFragment$23$2(PlugCenterFragment$23 plugcenterfragment_23) {
        outer = plugcenterfragment_23;
    }

    public void run() {
        outer.outer.updateDataAndShow(outer.centerPlug);
    }

}
