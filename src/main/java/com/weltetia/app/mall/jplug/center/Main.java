/*
 * Plug entry point that reports version "1.3" and returns a new PlugCenterFragment on each
 * getFragment call. The install and uninstall hooks return null.
 */
package com.weltetia.app.mall.jplug.center;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.weltetia.app.mall.plug.framework.open.IPFragmentplug;

public class Main implements IPFragmentplug {

    public Main() {

    }

    @Override
    public String getVersion() {
        return "1.3";
    }

    @Override
    public Fragment getFragment(Context context, Bundle arg1) {
        return new PlugCenterFragment();
    }

    @Override
    public String onInstall() {
        return null;
    }

    @Override
    public String onUnstall() {
        return null;
    }
}
