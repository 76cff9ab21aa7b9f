/*
 * Shows a toast describing a plug's outcome: a non-empty installPath selects one message, and an
 * empty or null path selects the other.
 */
package com.weltetia.app.mall.jplug.center;

import android.text.TextUtils;
import android.widget.Toast;

import com.weltetia.app.mall.plug.framework.plugCenter.CenterPlug;

class PlugCenterFragment$20 implements Runnable{
    final PlugCenterFragment outer;
    final CenterPlug plug;

    PlugCenterFragment$20(PlugCenterFragment plugcenterfragment, CenterPlug centerplug) {
        outer= plugcenterfragment;
        plug=centerplug;
    }

    public void run() {
        // TextUtils.isEmpty treats null and the empty string alike, so both take the second
        // branch.
        if (!TextUtils.isEmpty(plug.installPath)) {
            Toast.makeText(outer.mActivity, MyFragment.plugRes.getString(2131560071), 0).show();
            return;
        } else {
            Toast.makeText(outer.mActivity, MyFragment.plugRes.getString(2131558886), 0).show();
            return;
        }
    }

}
