/*
 * Runnable with the same effect as the $21 one: it shows the same short toast message from the
 * plug resources.
 */
package com.weltetia.app.mall.jplug.center;

import android.widget.Toast;

class PlugCenterFragment$22 implements Runnable{
    final PlugCenterFragment outer;

    PlugCenterFragment$22(PlugCenterFragment plugcenterfragment) {
        outer= plugcenterfragment;
    }
    public void run() {
        Toast.makeText(outer.mActivity, MyFragment.plugRes.getString(2131560276), 0).show();
    }

}
