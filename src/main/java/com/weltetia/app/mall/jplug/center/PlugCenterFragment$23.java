/*
 * Installs a plug and then posts follow-up work to the activity. A plug that is already DOWNLOADED
 * but whose environment forbids the update is refused with a toast; every other case goes on to
 * install.
 */
package com.weltetia.app.mall.jplug.center;

import android.text.TextUtils;

import com.weltetia.common.BaseApplication;
import com.weltetia.app.mall.plug.framework.plug.PlugItem$PlugStatus;
import com.weltetia.app.mall.plug.framework.plugCenter.CenterPlug;

class PlugCenterFragment$23 implements Runnable {
    final PlugCenterFragment outer;
    final CenterPlug centerPlug;

    PlugCenterFragment$23(PlugCenterFragment plugcenterfragment, CenterPlug centerplug) {
        outer = plugcenterfragment;
        centerPlug = centerplug;
    }

    public void run() {
        boolean flag = outer.plugManager.environmentAllowsForUpdate(centerPlug.plugId, centerPlug.version, centerPlug.belong);
        if (centerPlug.status == PlugItem$PlugStatus.DOWNLOADED && !flag) {
            outer.mActivity.post(new PlugCenterFragment$23$1(this));
        } else {
            // An empty or null installPath is passed to install as true, and isUsed becomes 1 only
            // when install reports success.
            boolean flag1 = TextUtils.isEmpty(centerPlug.installPath);
            if (centerPlug.install(BaseApplication.getInstance(), flag1)) {
                centerPlug.isUsed = 1;
            }
            outer.mActivity.post(new PlugCenterFragment$23$2(this));
        }
    }
}
