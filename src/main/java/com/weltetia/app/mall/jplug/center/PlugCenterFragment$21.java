/*
 * Runnable that shows one short, fixed toast message from the plug resources against the
 * fragment's activity.
 */
package com.weltetia.app.mall.jplug.center;

import android.widget.Toast;

class PlugCenterFragment$21 implements Runnable{
    final PlugCenterFragment outer;

    PlugCenterFragment$21(PlugCenterFragment plugcenterfragment) {
        outer= plugcenterfragment;
    }

    public void run() {
        Toast.makeText(outer.mActivity, MyFragment.plugRes.getString(2131560276), 0).show();
    }

}
