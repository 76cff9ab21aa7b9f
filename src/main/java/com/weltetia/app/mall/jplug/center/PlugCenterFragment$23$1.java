/*
 * Posted when a downloaded plug may not be updated: it shows a short toast on the activity's
 * thread, then calls loadingGone.
 */
package com.weltetia.app.mall.jplug.center;

import android.widget.Toast;

class PlugCenterFragment$23$1 implements Runnable {
    final PlugCenterFragment$23 outer;

    PlugCenterFragment$23$1(PlugCenterFragment$23 plugcenterfragment_23) {
        outer = plugcenterfragment_23;
    }

    public void run() {
        Toast.makeText(outer.outer.mActivity, MyFragment.plugRes.getString(2131560276), 0).show();
        outer.outer.loadingGone();
    }
}
