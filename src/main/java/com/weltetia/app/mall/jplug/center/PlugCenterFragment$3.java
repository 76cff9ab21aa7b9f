/*
 * Runnable that builds the list adapter, reveals the main layout and hides the loading indicator,
 * in that order.
 */
package com.weltetia.app.mall.jplug.center;

import android.view.View;

class PlugCenterFragment$3 implements Runnable{
    final PlugCenterFragment outer;

    PlugCenterFragment$3(PlugCenterFragment plugcenterfragment) {
        outer= plugcenterfragment;
    }

    public void run() {
        outer.setAdapter();
        outer.allViewLaytout.setVisibility(View.VISIBLE);
        outer.loadingGone();
    }

}
